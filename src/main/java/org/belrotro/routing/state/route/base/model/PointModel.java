/*
 * Mutable description of one point on the map: its position, zoom, several identifier strings, a
 * display name, an address and whether it stands for the current location. RouteStateBundle builds
 * its origin with the current flag true and its destination and initial points with it false.
 * Every field has a plain getter and setter with no validation.
 */
package org.belrotro.routing.state.route.base.model;

import com.rallevia.core.MapPos;

public class PointModel {
    private AddressV5 addressV5;
    private String mHashId;
    private String mHubUri;
    private String mInfoBoxHandler;
    private MapPos mMapPos;
    private String mName;
    private String mPoiId;
    /**
     * The default zoom of 16 applies to instances made with the no-argument constructor; the full
     * constructor overwrites it with its zoom argument.
     */
    private float mZoom = 16f;
    private boolean isCurrent = false;

    public PointModel() {
    }

    public AddressV5 getAddress() {
        return addressV5;
    }

    public String getHashId() {
        return mHashId;
    }

    public String getHubUri() {
        return mHubUri;
    }

    public String getInfoBoxHandler() {
        return mInfoBoxHandler;
    }

    public MapPos getMapPos() {
        return mMapPos;
    }

    public String getName() {
        return mName;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public float getZoom() {
        return mZoom;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setAddress(AddressV5 addressV5) {
        this.addressV5 = addressV5;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setHashId(String hashId) {
        mHashId = hashId;
    }

    public void setHubUri(String hubUri) {
        mHubUri = hubUri;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        mInfoBoxHandler = infoBoxHandler;
    }

    public void setMapPos(MapPos mapPos) {
        mMapPos = mapPos;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPoiId(String poiId) {
        mPoiId = poiId;
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    /**
     * Assigns each argument through its setter. The address is not among them, so it stays null
     * until setAddress is called.
     */
    public PointModel(MapPos mapPos, float zoom, String poiId, String infoBoxHandler, String hubUri, String hashId, String name, boolean isCurrent) {
        setMapPos(mapPos);
        setZoom(zoom);
        setPoiId(poiId);
        setInfoBoxHandler(infoBoxHandler);
        setHubUri(hubUri);
        setHashId(hashId);
        setName(name);
        setCurrent(isCurrent);
    }
}
