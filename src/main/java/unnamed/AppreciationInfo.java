/*
 * Holds one appreciation response mapped by Gson: a message, a hint, an image URL, a title, reward
 * amounts and scored categories. Each field is read from the JSON key of the same name. The
 * getters return the stored references as they are.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AppreciationInfo {

    @SerializedName("appreciate")
    private String appreciate;

    @SerializedName("rewards")
    private List<AmountInfo> rewards;

    @SerializedName("hint")
    private String hint;

    @SerializedName("categories")
    private List<ScoredResult> categories;

    @SerializedName("appreciateImageUrl")
    private String appreciateImageUrl;

    /**
     * Gson builds this object through its no-argument constructor, so this default title stays
     * when the JSON has no appreciateTitle key. An explicit JSON null replaces it.
     */
    @SerializedName("appreciateTitle")
    private String appreciateTitle = "\u0645\u0645\u0646\u0648\u0646 \u06a9\u0647 \u0645\u0634\u0627\u0631\u06a9\u062a \u06a9\u0631\u062f\u06cc :)";

    public String getAppreciateImageUrl() {
        return this.appreciateImageUrl;
    }

    public List<ScoredResult> getCategories() {
        return this.categories;
    }

    public String getHint() {
        return this.hint;
    }

    public List<AmountInfo> getRewards() {
        return this.rewards;
    }

    public String getAppreciate() {
        return this.appreciate;
    }

    public String getAppreciateTitle() {
        return this.appreciateTitle;
    }
}
