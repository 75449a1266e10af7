package unnamed;

import java.util.List;

public class ReviewScoreResponse {

    /**
     * Fields are bound to the keys named in their annotations; totalScore is held as a String.
     */
    @uij("title")
    String title;
    @uij("totalScore")
    String totalScore;
    @uij("details")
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
