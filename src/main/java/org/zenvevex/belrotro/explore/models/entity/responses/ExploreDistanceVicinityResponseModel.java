/*
 * Payload of a DISTANCE_VICINITY_ITEM block: a title, a distance label, a center point, a zoom
 * level and an image URL. The distance arrives as a ready-made string rather than a number, so it
 * can be shown as-is but not used in calculations without parsing.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

public class ExploreDistanceVicinityResponseModel extends ExploreBlockDataResponseModel {

    @SerializedName("title")
    private String title;

    @SerializedName("distance")
    private String distance;

    /**
     * A coordinate object from the JSON; it is null if the key is missing.
     */
    @SerializedName("center")
    private ExploreCoordinateResponseModel center;

    /**
     * Boxed, so a missing zoom stays null instead of 0; unboxing it without a check would throw.
     */
    @SerializedName("zoomLevel")
    private Float zoomLevel;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Stores each argument unchanged; none are validated.
     */
    public ExploreDistanceVicinityResponseModel(
            String title,
            String distance,
            ExploreCoordinateResponseModel center,
            Float zoomLevel,
            String imageUrl
    ) {
        this.title = title;
        this.distance = distance;
        this.center = center;
        this.zoomLevel = zoomLevel;
        this.imageUrl = imageUrl;
    }

    //-------- getter and setter --------


    public ExploreCoordinateResponseModel getCenter() {
        return center;
    }

    public String getDistance() {
        return distance;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
