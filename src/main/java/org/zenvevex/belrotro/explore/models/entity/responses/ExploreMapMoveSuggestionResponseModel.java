package org.zenvevex.belrotro.explore.models.entity.responses;

import bi.c_2;

/**
 * There is no explicit constructor, so every field stays null until its setter is called.
 */
public class ExploreMapMoveSuggestionResponseModel {

    @c_2("button")
    private ExploreMapMoveSuggestionButtonResponseModel button;

    @c_2("center")
    private ExploreCoordinateResponseModel center;

    @c_2("zoomLevel")
    private Float zoomLevel;

    public ExploreMapMoveSuggestionButtonResponseModel getButton() {
        return button;
    }

    public ExploreCoordinateResponseModel getCenter() {
        return center;
    }

    /**
     * This is a boxed Float that may be null. Unboxing it to a float throws when it is null.
     */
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
