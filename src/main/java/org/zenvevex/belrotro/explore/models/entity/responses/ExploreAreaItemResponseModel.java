package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * An area block: a title and subtitle over a photo, with the size it is drawn in and the uuid of
 * the area.
 */
public class ExploreAreaItemResponseModel extends ExploreBlockDataResponseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("photo")
    private String photo;
    @SerializedName("size")
    private String size;
    @SerializedName("uuid")
    private String uuid;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSize() {
        return size;
    }

    public String getUuid() {
        return uuid;
    }
}
