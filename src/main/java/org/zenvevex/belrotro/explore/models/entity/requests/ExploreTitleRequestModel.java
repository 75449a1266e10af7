package org.zenvevex.belrotro.explore.models.entity.requests;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;

/**
 * Immutable request for the title of the area under the map: the map point, the user's point and
 * the zoom. A missing user location is sent as 0.0, 0.0.
 */
public class ExploreTitleRequestModel {
    private final double lat;
    private final double lng;
    private final double userLat;
    private final double userLng;
    private final float zoom;

    public ExploreTitleRequestModel(double lat, double lng, double userLat, double userLng, float zoom) {
        this.lat = lat;
        this.lng = lng;
        this.userLat = userLat;
        this.userLng = userLng;
        this.zoom = zoom;
    }

    /**
     * Takes the last map location, user location and zoom of the request data, the same values the
     * list requests are built from.
     */
    public static ExploreTitleRequestModel getNewInstance(ExploreRequestDataEntity requestData) {
        MapPos map = requestData.getLastMapLocation();
        MapPos user = requestData.getLastUserLocation();
        return new ExploreTitleRequestModel(
                map.getX(),
                map.getY(),
                user != null ? user.getX() : 0d,
                user != null ? user.getY() : 0d,
                requestData.getLastZoom());
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public float getZoom() {
        return zoom;
    }
}
