/*
 * Holds the fixed inputs of an info box request: the place's hash id and position, the user's
 * position, the map zoom, a night flag and the device's Android id. All values are set in the
 * constructor and only getters are exposed.
 */
package org.zenvevex.belrotro.infobox.model;

import com.rallevia.core.MapPos;

public class InfoBoxPayload {
    private String mHashId;
    private MapPos mPoiPosition;
    private MapPos mUserPosition;
    private int zoom;
    private Boolean mIsNight;
    private String mAndroidId;
    private String mHubUrl;

    public InfoBoxPayload(String hubUrl, String hashId, MapPos poiPosition, MapPos userPosition, int zoom, Boolean isNight, String androidId) {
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

    public MapPos getPoiPosition() {
        return mPoiPosition;
    }

    public String getHashId() {
        return mHashId;
    }

    /**
     * Returns the boxed value, so unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean getNight() {
        return mIsNight;
    }

    public MapPos getUserPosition() {
        return mUserPosition;
    }

    public int getZoom() {
        return zoom;
    }

}
