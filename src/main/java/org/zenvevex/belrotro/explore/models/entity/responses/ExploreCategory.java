/*
 * One section of the explore response: an id, title and layout type plus its items, and the values
 * that describe loading more of them. hasLoadMore, the url kept as lazyUrl and loadMoreTitle
 * together describe that next load, which this class only stores. Fields map to JSON keys by
 * @SerializedName, and the getters return the stored objects, the item list included, without
 * copying.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExploreCategory {

    @SerializedName("items")
    private List<ExploreItemResponseModel> items = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * A plain string; nothing here checks it against CategoryType, so any value from the response
     * is kept.
     */
    @SerializedName("type")
    private String type;
    /**
     * Primitive, so it reads false until set.
     */
    @SerializedName("hasLoadMore")
    private boolean hasLoadMore;
    /**
     * Bound to the JSON key url even though the field is named lazyUrl.
     */
    @SerializedName("url")
    private String lazyUrl;
    @SerializedName("loadMoreTitle")
    private String loadMoreTitle;

    public ExploreCategory(String id, String title, boolean hasLoadMore, String type, List<ExploreItemResponseModel> items, String lazyUrl, String loadMoreTitle) {
        this.id = id;
        this.title = title;
        this.hasLoadMore = hasLoadMore;
        this.type = type;
        this.items = items;
        this.lazyUrl = lazyUrl;
        this.loadMoreTitle = loadMoreTitle;
    }

    public String getId() {
        return id;
    }

    public List<ExploreItemResponseModel> getItems() {
        return items;
    }

    public String getLazyUrl() {
        return lazyUrl;
    }

    public String getLoadMoreTitle() {
        return loadMoreTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHasLoadMore() {
        return hasLoadMore;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<ExploreItemResponseModel> items) {
        this.items = items;
    }

    public void setLazyUrl(String lazyUrl) {
        this.lazyUrl = lazyUrl;
    }

    public void setLoadMoreTitle(String loadMoreTitle) {
        this.loadMoreTitle = loadMoreTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
