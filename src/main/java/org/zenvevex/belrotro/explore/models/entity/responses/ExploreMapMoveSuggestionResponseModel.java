/*
 * Describes a suggested map move with a button model, a center coordinate and a zoom level, filled
 * from the JSON keys button, center and zoomLevel.
 */
package org.zenvevex.belrotro.explore.models.entity.responses;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so all three fields start as null until a setter or deserializer
 * fills them.
 */
public class ExploreMapMoveSuggestionResponseModel {

    @SerializedName("button")
    private ExploreMapMoveSuggestionButtonResponseModel button;

    @SerializedName("center")
    private ExploreCoordinateResponseModel center;

    /**
     * A boxed Float, so it is null when the key is absent, and unboxing it into a float without a
     * check would throw NullPointerException.
     */
    @SerializedName("zoomLevel")
    private Float zoomLevel;

    public ExploreMapMoveSuggestionButtonResponseModel getButton() {
        return button;
    }

    public ExploreCoordinateResponseModel getCenter() {
        return center;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }

    public void setButton(ExploreMapMoveSuggestionButtonResponseModel button) {
        this.button = button;
    }

    public void setCenter(ExploreCoordinateResponseModel center) {
        this.center = center;
    }

    public void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
