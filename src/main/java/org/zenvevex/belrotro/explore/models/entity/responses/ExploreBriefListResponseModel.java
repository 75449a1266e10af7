/*
 * Payload of a BRIEF_LIST block: a titled, identified list of child blocks with an orientation and
 * a show-more setting. Its items are themselves blocks, each with its own type and data, so a
 * brief list can hold any block kind, including further lists.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreBriefListResponseModel extends ExploreBlockDataResponseModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("showMore")
    private ExploreShowMoreStatusResponseModel showMore;

    /**
     * A free string, not one of the type constants; it is sent under the key orientationType even
     * though the constructor calls the parameter orientation.
     */
    @SerializedName("orientationType")
    private String orientationType;

    /**
     * Null if the key is absent from the JSON, since Gson does not run the constructor; callers
     * iterating it should expect that.
     */
    @SerializedName("items")
    private List<ExploreBlockResponseModel> items;

    /**
     * Arguments are taken in the order id, title, showMore, orientation, items, which differs from
     * nothing else here but must match at call sites.
     */
    public ExploreBriefListResponseModel(
            String id,
            String title,
            ExploreShowMoreStatusResponseModel showMore,
            String orientation,
            List<ExploreBlockResponseModel> items) {
        this.id = id;
        this.title = title;
        this.showMore = showMore;
        this.orientationType = orientation;
        this.items = items;
    }

    // ---- getter and setter -----

    public String getId() {
        return id;
    }

    public List<ExploreBlockResponseModel> getItems() {
        return items;
    }

    public String getOrientationType() {
        return orientationType;
    }

    public ExploreShowMoreStatusResponseModel getShowMore() {
        return showMore;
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

    public void setOrientationType(String orientationType) {
        this.orientationType = orientationType;
    }

    public void setShowMore(ExploreShowMoreStatusResponseModel showMore) {
        this.showMore = showMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
