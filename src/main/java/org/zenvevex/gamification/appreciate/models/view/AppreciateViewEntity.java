/*
 * Holds what an appreciation view shows: a text, an image URL, an optional title, a hint, a reward
 * list and reward categories, each set through its own setter. Reads return the field as set,
 * except that a missing category list reads as an empty list and a missing title is resolved
 * through the application context.
 */
package org.zenvevex.gamification.appreciate.models.view;

import org.zenvevex.belrotro.model.gamification.Reward;
import java.util.ArrayList;
import java.util.List;


import org.zenvevex.gamification.Gamification;
import unnamed.StringIds;

public class AppreciateViewEntity {
    private String appreciate;
    private String appreciateImageUrl;
    private String appreciateTitle;
    /**
     * May stay null; getCategories hides that from callers.
     */
    private List<RewardCategoryViewEntity> categories;
    private String hint;
    private List<Reward> rewards;

    public String getAppreciate() {
        return appreciate;
    }

    public String getAppreciateImageUrl() {
        return appreciateImageUrl;
    }

    public List<RewardCategoryViewEntity> getCategories() {
        // When no list was set, each call returns a new empty list, so anything added to it in
        // that case is not kept here.
        return categories != null ? categories : new ArrayList<>();
    }

    public String getHint() {
        return hint;
    }

    public List<Reward> getRewards() {
        // Unlike getCategories, this returns null when setRewards was never called.
        return rewards;
    }

    public String getSubtitle() {
        // Returns the appreciate text, so getSubtitle and getAppreciate always give the same
        // value.
        return appreciate;
    }

    /**
     * Falls back to the DEFAULT_TITLE string when no title was set, which needs
     * Gamification.appContext to be non-null.
     */
    public String getTitle() {
        return appreciateTitle != null ? appreciateTitle : Gamification.appContext.getString(StringIds.DEFAULT_TITLE);
    }

    public void setAppreciate(String appreciate) {
        this.appreciate = appreciate;
    }

    public void setAppreciateImageUrl(String appreciateImageUrl) {
        this.appreciateImageUrl = appreciateImageUrl;
    }

    public void setAppreciateTitle(String appreciateTitle) {
        this.appreciateTitle = appreciateTitle;
    }

    public void setCategories(List<RewardCategoryViewEntity> categories) {
        this.categories = categories;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }
}
