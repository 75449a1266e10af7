package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Payload wrapper for a list of contribution models.
 */
public class ContributionPayload {
    /**
     * Only the getter reads this field. It returns the stored list itself, or null when never set.
     */
    @SerializedName("contributionModels")
    private List<MessageModel> contributionModels;

    /**
     * @return the contribution models
     */
    public List<MessageModel> getContributionModels() {
        return contributionModels;
    }
}
