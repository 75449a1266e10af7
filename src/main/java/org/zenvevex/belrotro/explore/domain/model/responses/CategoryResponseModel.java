/*
 * Deserialized category response: the items for a category under exploreItemList and the sort
 * choices under sortOptions.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponseModel {

    /**
     * Nothing here gives either list a default, so callers should expect null when its key is
     * absent.
     */
    @SerializedName("exploreItemList")
    private List<ExploreItemResponseModel> exploreItemList;

    @SerializedName("sortOptions")
    private List<CategorySortResponseModel> sortOptions;

    /**
     * Stores the lists as given, without copying them.
     */
    public CategoryResponseModel(List<ExploreItemResponseModel> exploreItemList, List<CategorySortResponseModel> sortOptions) {
        this.exploreItemList = exploreItemList;
        this.sortOptions = sortOptions;
    }

    public List<ExploreItemResponseModel> getExploreItemList() {
        return exploreItemList;
    }

    public List<CategorySortResponseModel> getSortOptions() {
        return sortOptions;
    }

    public void setExploreItemList(List<ExploreItemResponseModel> exploreItemList) {
        this.exploreItemList = exploreItemList;
    }

    public void setSortOptions(List<CategorySortResponseModel> sortOptions) {
        this.sortOptions = sortOptions;
    }

}
