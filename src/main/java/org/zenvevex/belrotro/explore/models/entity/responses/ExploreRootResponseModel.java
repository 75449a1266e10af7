package org.zenvevex.belrotro.explore.models.entity.responses;

import bi.c_2;

import java.util.List;

public class ExploreRootResponseModel {
    @c_2("items")
    private List<ExploreBlockResponseModel> items;

    /**
     * The list is stored by reference, not copied. Later changes to it show through getItems.
     */
    public ExploreRootResponseModel(List<ExploreBlockResponseModel> items) {
        this.items = items;
    }

    public List<ExploreBlockResponseModel> getItems() {
        return items;
    }

    public void setItems(List<ExploreBlockResponseModel> items) {
        this.items = items;
    }
}
