/*
 * Bundles a hub URL and hash id with the POI and user positions, zoom, night flag and Android id
 * for a point request. Only the Android id has a setter, so it can be filled in after
 * construction.
 */
package org.zenvevex.belrotro.locationInfo.model.request;

import com.rallevia.core.MapPos;

public class PointRequestModel {

    public String mHubUrl;
    public String mHashId;
    public String mAndroidId;
    public MapPos mPoiPosition;
    public MapPos mUserPosition;
    /**
     * Named without the m prefix the other fields use; getZoom reads it.
     */
    public int zoom;
    /**
     * Taken as a Boolean, not a boolean, so it may be null, and getNight returns it unchanged.
     */
    public Boolean mIsNight;

    public PointRequestModel(String hubUrl, String hashId, MapPos poiPosition, MapPos userPosition,
                             int zoom, Boolean isNight, String androidId) {
        mHubUrl = hubUrl;
        mHashId = hashId;
        mPoiPosition = poiPosition;
        mUserPosition = userPosition;
        this.zoom = zoom;
        mIsNight = isNight;
        mAndroidId = androidId;
    }

    public String getAndroidId() {
        return mAndroidId;
    }

    public String getHashId() {
        return mHashId;
    }

    public String getHubUrl() {
        return mHubUrl;
    }

    public Boolean getNight() {
        return mIsNight;
    }

    public MapPos getPoiPosition() {
        return mPoiPosition;
    }

    public MapPos getUserPosition() {
        return mUserPosition;
    }

    public int getZoom() {
        return zoom;
    }

    public void setAndroidId(String androidId) {
        this.mAndroidId = androidId;
    }
}
