/*
 * Thank-you content shown after a contribution: subtitle text, title, image URL, hint, rewards and
 * reward categories. getTitle falls back to a localized string when no title arrived, and
 * mergeWith folds a second model into this one.
 */
package org.zenvevex.belrotro.model.gamification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppreciateResponseModel {
    @SerializedName("appreciate") private String appreciate;
    @SerializedName("appreciateTitle") private String appreciateTitle;
    @SerializedName("appreciateImageUrl") private String appreciateImageUrl;
    @SerializedName("hint") private String hint;
    @SerializedName("rewards") private List<Reward> rewards;
    @SerializedName("categories") private List<RewardCategoryResponseModel> categories;

    public String getAppreciateImageUrl() {
        return appreciateImageUrl;
    }

    public List<RewardCategoryResponseModel> getCategories() {
        return categories;
    }

    public String getHint() {
        return hint;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public boolean hasReward() {
        return rewards != null && !rewards.isEmpty();
    }

    public String getSubtitle() {
        return appreciate;
    }

    public String getTitle() {
        // Only null triggers the fallback; an empty title is returned as is.
        return appreciateTitle == null ? BaseApplication.getAppContext().getString(R.string.thanks_for_participation) : appreciateTitle;
    }

    /**
     * Mutates and returns this. Rewards from source are appended after this model's own, so [a]
     * merged with [b, c] gives [a, b, c]; hint and title are copied only where this one is null,
     * and subtitle, image URL and categories are never touched. A null source leaves this
     * unchanged.
     */
    public AppreciateResponseModel mergeWith(AppreciateResponseModel source) {
        if (source == null) {
            return this;
        } else {
            if (source.rewards != null) {
                if (this.rewards == null) {
                    // Created only when source has a rewards list, so merging an empty list leaves
                    // an empty, not null, list and hasReward stays false.
                    this.rewards = new ArrayList();
                }
                this.rewards.addAll(source.rewards);
            }
            if (this.hint == null) {
                this.hint = source.hint;
            }
            if (this.appreciateTitle == null) {
                this.appreciateTitle = source.appreciateTitle;
            }
            return this;
        }
    }

    public void setAppreciateSubtitle(String appreciate) {
        this.appreciate = appreciate;
    }

    public void setCategories(List<RewardCategoryResponseModel> categories) {
        this.categories = categories;
    }
}
