/*
 * One reward category in an appreciation: a title, a total score and its list of Reward details.
 * Gson fills these from JSON keys of the same names, and Jackson's annotation ignores unknown
 * keys.
 */
package org.zenvevex.gamification.appreciate.models.response;

import org.zenvevex.belrotro.model.gamification.Reward;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardCategoryResponseModel
{
    @SerializedName("details")
    List<Reward> details;
    @SerializedName("title")
    String title;
    /**
     * The score is kept as a String exactly as sent, so no numeric parsing or range check happens
     * here.
     */
    @SerializedName("totalScore")
    String totalScore;

    public List<Reward> getDetails()
    {
        return details;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTotalScore()
    {
        return totalScore;
    }

    public void setDetails(List<Reward> details)
    {
        this.details = details;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTotalScore(String totalScore)
    {
        this.totalScore = totalScore;
    }
}
