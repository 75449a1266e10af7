/*
 * Top-level container for an explore response, holding a list of block models read from the JSON
 * key items.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreRootResponseModel {
    @SerializedName("items")
    private List<ExploreBlockResponseModel> items;

    public ExploreRootResponseModel(List<ExploreBlockResponseModel> items) {
        this.items = items;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * model.
     */
    public List<ExploreBlockResponseModel> getItems() {
        return items;
    }

    public void setItems(List<ExploreBlockResponseModel> items) {
        this.items = items;
    }
}
