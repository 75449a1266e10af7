/*
 * Holds an appreciation text and the list of reward categories shown with it.
 */
package org.zenvevex.gamification.models.appreciate.view;

import java.util.ArrayList;
import java.util.List;

public class AppreciateViewEntity {

    private String appreciate;
    private List<RewardCategoryViewEntity> categories;

    public String getAppreciate() {
        return appreciate;
    }

    /**
     * An unset list yields a new empty list, so callers can iterate without null checks. Items
     * added to that returned list are not kept, because the field stays null.
     */
    public List<RewardCategoryViewEntity> getCategories() {
        if (categories == null)
            return new ArrayList<>();

        return categories;
    }

    public void setAppreciate(String appreciate) {
        this.appreciate = appreciate;
    }

    public void setCategories(List<RewardCategoryViewEntity> categories) {
        this.categories = categories;
    }

}
