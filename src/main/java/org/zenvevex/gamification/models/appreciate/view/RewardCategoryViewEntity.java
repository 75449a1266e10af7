/*
 * Holds one reward category: its title, its total score stored as text, and its list of Reward
 * details.
 */
package org.zenvevex.gamification.models.appreciate.view;

import org.zenvevex.belrotro.model.gamification.Reward;
import java.util.ArrayList;
import java.util.List;

public class RewardCategoryViewEntity {

    private String title;
    /**
     * The score is a String, so it is kept exactly as given and no arithmetic happens here.
     */
    private String totalScore;
    private List<Reward> details;

    /**
     * Returns a fresh empty list when details is unset. Anything added to that list is lost,
     * because the field is still null afterwards.
     */
    public List<Reward> getDetails() {
        if (details == null)
            return new ArrayList<>();

        return details;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setDetails(List<Reward> details) {
        this.details = details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

}
