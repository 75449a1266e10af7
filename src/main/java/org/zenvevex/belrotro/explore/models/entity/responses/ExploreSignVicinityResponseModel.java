package org.zenvevex.belrotro.explore.models.entity.responses;

import bi.c_2;

/**
 * Adds a title, a subtitle, an image and a map position on top of ExploreBlockDataResponseModel
 * fields.
 */
public class ExploreSignVicinityResponseModel extends ExploreBlockDataResponseModel {
    @c_2("title")
    private String title;
    @c_2("subtitle")
    private String subtitle;

    @c_2("center")
    private ExploreCoordinateResponseModel center;
    /**
     * This is a boxed Float and may be null. Unboxing it to float throws when it is null.
     */
    @c_2("zoomLevel")
    private Float zoomLevel;

    @c_2("imageUrl")
    private String imageUrl;

    public ExploreSignVicinityResponseModel(String title, String subtitle, ExploreCoordinateResponseModel center, Float zoomLevel, String imageUrl) {
        // Calls the superclass no-arg constructor. Any superclass fields get no values from this
        // constructor.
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

    /**
     * Returns the stored Float unchanged, null included.
     */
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
