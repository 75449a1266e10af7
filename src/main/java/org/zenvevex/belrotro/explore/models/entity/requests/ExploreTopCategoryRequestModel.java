/*
 * Immutable holder of the map position, user position, zoom and page used to request header
 * categories. Note the getter names differ: the map getter is getMapCoordinate, while the user one
 * keeps the full field name.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

public class ExploreTopCategoryRequestModel {

    private final CoordinateRequestModel mapCoordinateRequestModel;
    private final CoordinateRequestModel userCoordinateRequestModel;
    /**
     * Boxed Float, so a caller may pass null, whereas page is a primitive int.
     */
    private final Float zoom;
    private final int page;

    public ExploreTopCategoryRequestModel(
            CoordinateRequestModel mapCoordinate,
            CoordinateRequestModel userCoordinate,
            Float zoom,
            int page) {
        this.mapCoordinateRequestModel = mapCoordinate;
        this.userCoordinateRequestModel = userCoordinate;
        this.zoom = zoom;
        this.page = page;
    }

    public CoordinateRequestModel getMapCoordinate() {
        return mapCoordinateRequestModel;
    }

    public int getPage() {
        return page;
    }

    public CoordinateRequestModel getUserCoordinateRequestModel() {
        return userCoordinateRequestModel;
    }

    public Float getZoom() {
        return zoom;
    }
}
