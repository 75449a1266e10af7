/*
 * A titled group of rewards with a total score kept as a string, deserializable by Gson or
 * Jackson; fields are public and also have plain getters and setters.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import org.zenvevex.belrotro.model.gamification.Reward;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardCategoryResponseModel {
    /**
     * Kept as the raw response string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("title")
    public String title;
    @SerializedName("details")
    public List<Reward> details;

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
