/*
 * Bundles a destination, the user's position, a map zoom, an Android id and a night flag for a
 * location request. The fields are public, so the getters return them as stored and add no checks.
 */
package org.zenvevex.belrotro.locationInfo.model.request;

import com.rallevia.core.MapPos;

public class LocationRequestModel {
    public MapPos mDestination;
    public MapPos mUserPosition;
    public int mZoom;
    public String mAndroidId;
    /**
     * Boxed, but filled from a primitive boolean, so it is non-null unless reassigned through the
     * public field.
     */
    public Boolean mIsNight;

    public LocationRequestModel(MapPos destination, int zoom, String androidId, boolean isNight, MapPos userPosition) {
        mDestination = destination;
        mZoom = zoom;
        mAndroidId = androidId;
        mIsNight = isNight;
        mUserPosition = userPosition;
    }

    public String getAndroidId() {
        return mAndroidId;
    }

    public MapPos getDestination() {
        return mDestination;
    }

    public MapPos getUserPosition() {
        return mUserPosition;
    }

    public int getZoom() {
        return mZoom;
    }

    public Boolean isNight() {
        return mIsNight;
    }

}
