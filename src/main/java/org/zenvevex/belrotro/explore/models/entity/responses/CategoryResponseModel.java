/*
 * Gson-mapped holder for one category payload: a title, the sort options offered for it and its
 * explore items, each bound by @SerializedName to the JSON key of the same name. Getters return
 * the stored lists themselves and setters replace them, so a list a caller changes is the one this
 * object keeps.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponseModel {

    @SerializedName("title")
    private String title;

    @SerializedName("sortOptions")
    private List<CategorySortResponseModel> sortOptions;

    @SerializedName("exploreItemList")
    private List<ExploreItemResponseModel> exploreItemList;

    /**
     * Takes the item list first and the sort options second, the reverse of the field order above;
     * both arguments are stored as given, null included.
     */
    public CategoryResponseModel(List<ExploreItemResponseModel> exploreItemList, List<CategorySortResponseModel> sortOptions) {
        this.exploreItemList = exploreItemList;
        this.sortOptions = sortOptions;
        this.title = title;
    }

    public List<ExploreItemResponseModel> getExploreItemList() {
        return exploreItemList;
    }

    public List<CategorySortResponseModel> getSortOptions() {
        return sortOptions;
    }

    public String getTitle() {
        return title;
    }

    public void setExploreItemList(List<ExploreItemResponseModel> exploreItemList) {
        this.exploreItemList = exploreItemList;
    }

    public void setSortOptions(List<CategorySortResponseModel> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
