package unnamed;

import java.util.List;

public class ScoredResult {

    @JsonKey("totalScore")
    String totalScore;

    @JsonKey("title")
    String title;

    @JsonKey("details")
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
