/*
 * Appreciation payload returned after a photo or review is submitted, holding a message, hint,
 * title, image URL, flat reward list and grouped reward categories. Gson and Jackson can both read
 * it, and Jackson ignores unknown fields. mergeWith folds another payload into this one.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import org.zenvevex.belrotro.model.gamification.Reward;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AppreciateResponseModel {
    @SerializedName("appreciate")
    private String appreciate;
    @SerializedName("hint")
    private String hint;
    /**
     * Starts with a default title, so getTitle returns text even when the response omits the key.
     */
    @SerializedName("appreciateTitle")
    private String appreciateTitle ="ممنون که مشارکت کردی :)";
    @SerializedName("appreciateImageUrl")
    private String appreciateImageUrl;
    @SerializedName("rewards")
    private List<Reward> rewards;
    @SerializedName("categories")
    private List<RewardCategoryResponseModel> categories;

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return appreciateTitle;
    }

    /**
     * The subtitle is the appreciate field; AppreciateResponse.hasAppreciate depends on it being
     * non-empty.
     */
    public String getSubtitle() {
        return appreciate;
    }

    public String getAppreciateImageUrl() {
        return appreciateImageUrl;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public boolean hasReward() {
        return rewards != null && !rewards.isEmpty();
    }

    public List<RewardCategoryResponseModel> getCategories() {
        return categories;
    }

    /**
     * Mutates and returns this. Rewards are appended, so merging 2 into 3 gives 5 with duplicates
     * kept, while hint and title come from the other model only when this one's are null. Message,
     * image URL and categories are left as they are.
     */
    public AppreciateResponseModel mergeWith(AppreciateResponseModel model) {
        if(model == null)
            return this;

        if(model.rewards != null) {
            if(rewards == null)
                rewards = new ArrayList<>();
            rewards.addAll(model.rewards);
        }

        if(hint == null)
            hint = model.hint;

        if(appreciateTitle == null)
            appreciateTitle = model.appreciateTitle;

        return this;
    }

    public void setCategories(List<RewardCategoryResponseModel> categories) {
        this.categories = categories;
    }
}
