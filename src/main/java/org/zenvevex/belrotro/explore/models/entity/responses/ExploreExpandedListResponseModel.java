/*
 * Payload of an EXPANDED_LIST block, and also the reply type of getExploreItem. The id names the
 * list when asking for further pages, the items are child blocks of any type, and sortOptions
 * lists the orders the user may pick. A later page arrives as a new instance of this class, so
 * joining pages is left to the caller.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreExpandedListResponseModel extends ExploreBlockDataResponseModel {
    /**
     * this is like identifier for getting children of this item
     */
    @SerializedName("id")
    private String id;

    /**
     * Heading text for the list.
     */
    @SerializedName("title")
    private String title;

    /**
     * Child blocks of any type; null if the key is absent, and possibly empty on the last page.
     */
    @SerializedName("items")
    private List<ExploreBlockResponseModel> items;

    /**
     * The sort options sent by the server; when a choice is made, its value goes back as the
     * orderBy parameter of getExploreItem.
     */
    @SerializedName("sortOptions")
    private List<ExploreSortOptionResponseModel> sortOptions;

    public ExploreExpandedListResponseModel(
            String id,
            String title,
            List<ExploreBlockResponseModel> items,
            List<ExploreSortOptionResponseModel> sortOptions) {
        this.id = id;
        this.title = title;
        this.items = items;
        this.sortOptions = sortOptions;
    }

    //------- getter and setter -----

    public String getId() {
        return id;
    }

    public List<ExploreBlockResponseModel> getItems() {
        return items;
    }

    public List<ExploreSortOptionResponseModel> getSortOptions() {
        return sortOptions;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<ExploreBlockResponseModel> items) {
        this.items = items;
    }

    public void setSortOptions(List<ExploreSortOptionResponseModel> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
