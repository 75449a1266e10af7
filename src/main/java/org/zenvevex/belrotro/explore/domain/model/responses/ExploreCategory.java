/*
 * Gson model of one explore section: a type string, a title, an id, a load-more flag, a URL stored
 * as lazyUrl, and the items the section shows. The constructor and the setters can overwrite every
 * field. The empty-list default for items therefore holds only until one of them assigns a list.
 */
package org.zenvevex.belrotro.explore.domain.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExploreCategory {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("hasLoadMore")
    private boolean hasLoadMore;
    /**
     * The JSON key url is stored in lazyUrl.
     */
    @SerializedName("url")
    private String lazyUrl;
    @SerializedName("id")
    private String id;
    /**
     * The six-argument constructor overwrites this empty default with its argument, null included.
     */
    @SerializedName("items")
    private List<ExploreItemResponseModel> items=new ArrayList<>()
            ;

    public ExploreCategory(String id, String title, boolean hasLoadMore, String type, List<ExploreItemResponseModel> items, String lazyUrl) {
        this.id = id;
        this.title = title;
        this.hasLoadMore = hasLoadMore;
        this.type = type;
        this.items = items;
        this.lazyUrl = lazyUrl;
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

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Reports the hasLoadMore key, and reads false when the key is absent.
     */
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
