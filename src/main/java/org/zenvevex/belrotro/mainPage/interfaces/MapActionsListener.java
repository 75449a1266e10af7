package org.zenvevex.belrotro.mainPage.interfaces;

import com.rallevia.core.MapPos;

/**
 * An interface for receiving callbacks from called functions that need to do internal changes to
 * the map.
 */
public interface MapActionsListener {
    /**
     * Updates the camera position
     *
     * @param targetPosition New camera position
     * @param zoom           New zoom
     */
    void changeZoomAndPosition(MapPos targetPosition, float zoom);

    /**
     * Will be called if the users location is continuously being followed and all animations related to this should be stopped
     */
    void stopFollowingUser();

    /**
     * Will be called if the users current location is needed and the location should be followed
     * continuously
     */
    void followContinuously();

    /**
     * changes map rotation
     *
     * @param rotationDegrees rotation in degrees
     */
    void setMapRotation(float rotationDegrees);

    /**
     * Changes the polygon id
     *
     * @param polygonID the new polygon id
     */
    void changePolygonId(String polygonID);
    /**
     * move map to given point
     *
     * @param lat Latitude of location
     * @param lon Longitude of location
     * @param zoom zoom of the map
     */
    void moveMapToGivenPoint(double lat, double lon, float zoom);
    /**
     * Takes no arguments, so the position and zoom come from the implementer. Unlike
     * moveMapToGivenPoint, nothing is passed in, and that method takes lat before lon.
     */
    void moveToUserLocation();
}
