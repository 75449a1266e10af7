package org.zenvevex.belrotro.explore.domain.model.requests;

/**
 * Immutable request for the title of the area under the map: the map point and the zoom.
 */
public class ExploreTitleRequestModel {
    private final double lat;
    private final double lng;
    private final float zoom;

    public ExploreTitleRequestModel(double lat, double lng, float zoom) {
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getZoom() {
        return zoom;
    }
}
