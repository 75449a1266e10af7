/*
 * Gson model of a review score reply: the title, totalScore and details keys fill the matching
 * fields, and the getters return them as is, with null when a key is missing.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ReviewScoreResponse {

    @SerializedName("title")
    String title;
    @SerializedName("totalScore")
    String totalScore;
    @SerializedName("details")
    List<ReviewDetail> details;

    public List<ReviewDetail> getDetails() {
        return details;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
