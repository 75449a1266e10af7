/*
 * Holds the thank-you content shown after a contribution: subtitle text, image URL, hint, title
 * and earned Reward objects, all filled by Gson from the named keys. mergeWith folds another
 * instance into this one so several results can be shown as one.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.model.gamification.Reward;

public class AppreciateResponseModel {

    @SerializedName("appreciate")
    private String appreciate;
    @SerializedName("appreciateImageUrl")
    private String appreciateImageUrl;
    @SerializedName("hint")
    private String hint;
    @SerializedName("rewards")
    private List<Reward> rewards;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this default title is
     * kept whenever the JSON has no appreciateTitle key.
     */
    @SerializedName("appreciateTitle")
    private String appreciateTitle = "ممنون که مشارکت کردی :)";

    public String getAppreciateImageUrl() {
        return appreciateImageUrl;
    }

    public String getHint() {
        return hint;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public String getSubtitle() {
        return appreciate;
    }

    public String getTitle() {
        return appreciateTitle;
    }

    public boolean hasReward() {
        return rewards != null && !rewards.isEmpty();
    }

    /**
     * Appends the other model's rewards to this list, creating the list first if it is null, so
     * [a] merged with [b, c] gives [a, b, c] with no duplicate check. Hint and title are taken
     * from the other model only where this one's are null. A null argument changes nothing, and
     * the method returns this for chaining.
     */
    public AppreciateResponseModel mergeWith(AppreciateResponseModel appreciateResponseModel) {
        if (appreciateResponseModel != null) {
            if (appreciateResponseModel.rewards != null) {
                if (rewards == null) {
                    rewards = new ArrayList<>();
                }
                rewards.addAll(appreciateResponseModel.rewards);
            }
            if (hint == null) {
                hint = appreciateResponseModel.hint;
            }
            if (appreciateTitle == null) {
                appreciateTitle = appreciateResponseModel.appreciateTitle;
            }
        }
        return this;
    }
}
