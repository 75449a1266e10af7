package org.zenvevex.belrotro.model.gamification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardCategoryResponseModel
{
    @bi.c_2("title")
    String title;

    /**
     * Kept as a String, so no numeric parsing or validation happens here.
     */
    @bi.c_2("totalScore")
    String totalScore;

    @bi.c_2("details")
    List<RewardDetailsResponseModel> details;

    public List<RewardDetailsResponseModel> getDetails() {
        return details;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setDetails(List<RewardDetailsResponseModel> details) {
        this.details = details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
