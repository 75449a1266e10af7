/*
 * A block-data variant that points at an area on a map: title and subtitle text, a center
 * coordinate, a zoom level and an image URL, each bound to its JSON key. It extends
 * ExploreBlockDataResponseModel, so it can stand wherever that type is expected. It adds only its
 * own fields and their accessors.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreSignVicinityResponseModel extends ExploreBlockDataResponseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("center")
    private ExploreCoordinateResponseModel center;
    /**
     * A boxed Float, like the zoom level in the map move suggestion, so it is null when absent and
     * must be checked before unboxing.
     */
    @SerializedName("zoomLevel")
    private Float zoomLevel;

    @SerializedName("imageUrl")
    private String imageUrl;

    public ExploreSignVicinityResponseModel(String title, String subtitle, ExploreCoordinateResponseModel center, Float zoomLevel, String imageUrl) {
        // Runs the parent's no-argument constructor before the subclass fields are assigned.
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.center = center;
        this.zoomLevel = zoomLevel;
        this.imageUrl = imageUrl;
    }

    public ExploreCoordinateResponseModel getCenter() {
        return center;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }

    public void setCenter(ExploreCoordinateResponseModel center) {
        this.center = center;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
