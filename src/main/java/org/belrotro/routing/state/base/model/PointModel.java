/*
 * Mutable description of a map point: position, zoom, name, POI and hub identifiers, an info-box
 * handler, an optional address and a flag for the current location. The eight-argument constructor
 * fills every field except the address through the setters, so the address stays null until
 * setAddress is called.
 */
package org.belrotro.routing.state.base.model;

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
     * The default of 16 holds only for the no-argument constructor; the full constructor
     * overwrites it.
     */
    private float mZoom = 16;
    /**
     * The full constructor sets this from its argument; RouteStateBundle passes its current flag
     * only for the origin point.
     */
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
        this.mHashId = hashId;
    }

    public void setHubUri(String hubUri) {
        this.mHubUri = hubUri;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        this.mInfoBoxHandler = infoBoxHandler;
    }

    public void setMapPos(MapPos mapPos) {
        this.mMapPos = mapPos;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPoiId(String poiId) {
        this.mPoiId = poiId;
    }

    public void setZoom(float zoom) {
        this.mZoom = zoom;
    }

    /**
     * Goes through the setters instead of assigning fields directly, so any logic added to a
     * setter also applies here.
     */
    public PointModel(MapPos mapPos, float zoom, String poiId, String infoBoxHandler,
                      String hubUri, String hashId, String name, boolean isCurrent) {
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
