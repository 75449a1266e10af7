/*
 * Holds an appreciation shown after a contribution: title, subtitle text, image link, hint,
 * rewards and reward categories, read by Gson. Jackson's annotation also makes that library ignore
 * unknown keys. mergeWith folds a second response into this one.
 */
package org.zenvevex.gamification.appreciate.models.response;

import org.zenvevex.belrotro.model.gamification.Reward;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppreciateResponseModel
{
    /**
     * The fixed default string stays when the JSON omits the key, since the implicit no-arg
     * constructor runs this initializer. An explicit JSON null replaces it.
     */
    @SerializedName("appreciateTitle")
    private String appreciateTitle = "ممنون که مشارکت کردی :)";
    @SerializedName("rewards")
    private List<Reward> rewards;
    @SerializedName("hint")
    private String hint;
    @SerializedName("categories")
    private List<RewardCategoryResponseModel> categories;
    @SerializedName("appreciate")
    private String appreciate;
    @SerializedName("appreciateImageUrl")
    private String appreciateImageUrl;

    public String getAppreciateImageUrl()
    {
        return appreciateImageUrl;
    }

    public List<RewardCategoryResponseModel> getCategories()
    {
        return categories;
    }

    public String getHint()
    {
        return hint;
    }

    public List<Reward> getRewards()
    {
        return rewards;
    }

    public String getSubtitle()
    {
        return appreciate;
    }

    public String getTitle()
    {
        return appreciateTitle;
    }

    public boolean hasReward()
    {
            return rewards != null && !rewards.isEmpty();
    }

    /**
     * Appends the other response's rewards to this list, creating the list if needed and keeping
     * duplicates. It copies hint and title only where this object lacks them and leaves subtitle,
     * image and categories alone. It mutates and returns this object, and a null argument changes
     * nothing. For example, rewards [a] merged with [b, a] gives [a, b, a].
     */
    public AppreciateResponseModel mergeWith(AppreciateResponseModel response)
    {
        if(response != null)
        {
            if(response.rewards != null)
            {
                if(rewards == null)
                    rewards = new ArrayList<>();
                rewards.addAll(response.rewards);
            }

            if(hint == null)
                hint = response.hint;

            if(appreciateTitle == null)
                appreciateTitle = response.appreciateTitle;
        }

        return this;
    }

    public void setCategories(List<RewardCategoryResponseModel> categories)
    {
        this.categories = categories;
    }
}
