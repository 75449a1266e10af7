/*
 * Gson maps the JSON keys totalScore, title and details onto these fields. totalScore stays a
 * String, and an absent key leaves its field null.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ScoredResult {

    @SerializedName("totalScore")
    String totalScore;

    @SerializedName("title")
    String title;

    @SerializedName("details")
    List<TitledAmount> details;

    public List<TitledAmount> getDetails() {
        return details;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
