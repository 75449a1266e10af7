/*
 * Describes one reward category: a title, a total score kept as text, and the rewards that make it
 * up.
 */
package org.zenvevex.gamification.appreciate.models.view;

import org.zenvevex.belrotro.model.gamification.Reward;
import java.util.ArrayList;
import java.util.List;

public class RewardCategoryViewEntity {
    private List<Reward> details;
    private String title;
    private String totalScore;

    public List<Reward> getDetails() {
        // A null detail list reads as a new empty list on each call, so callers can iterate
        // without a null check, but additions to that list are not stored.
        return details != null ? details : new ArrayList<>();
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
