/*
 * Wraps the list of top-category items read from the JSON key items.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so items is null until it is set, and callers iterating getItems
 * must handle that.
 */
public class ExploreTopCategoryResponseModel{

    @SerializedName("items")
    private List<ExploreTopCategoryItemResponseModel> items;

    public List<ExploreTopCategoryItemResponseModel> getItems() {
        return items;
    }

    public void setItems(List<ExploreTopCategoryItemResponseModel> items) {
        this.items = items;
    }
}
