/*
 * Response model for one reward category: a title, a total score carried as text and a list of
 * Reward details.
 */
package org.zenvevex.belrotro.model.gamification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Jackson skips unknown JSON properties on this type, while the SerializedName keys are the names
 * Gson uses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardCategoryResponseModel
{
    @SerializedName("title")
    String title;

    @SerializedName("totalScore")
    String totalScore;

    @SerializedName("details")
    List<Reward> details;

    public List<Reward> getDetails() {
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
