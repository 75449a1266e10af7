/*
 * Describes one mutable map point: a MapPos, a zoom level, optional POI, name, info-box handler,
 * hub and hash strings, an address of type a, and a flag for the current location.
 * RouteStateBundle builds its origin, destination and initial points from this class. The full
 * constructor fills every field except the address through the setters, so any check later added
 * to a setter also applies at construction.
 */
package org.zenvevex.belrotro.state.route.base.model;

import com.rallevia.core.MapPos;

import p.d.a.u.i.a;

public class PointModel {
    private MapPos mMapPos;
    /**
     * 16 applies only to the no-argument constructor; the full constructor overwrites it with the
     * zoom it is given.
     */
    private float mZoom = 16;
    private String mPoiId;
    private String mName;
    private String mInfoBoxHandler;
    private String mHubUri;
    private String mHashId;
    /**
     * Within RouteStateBundle, only the origin point is built with this set to true.
     */
    private boolean isCurrent = false;

    private a mAddressV5;

    public PointModel() {
    }

    public a getAddressV5() {
        return mAddressV5;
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

    public void setAddressV5(a addressV5) {
        mAddressV5 = addressV5;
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
     * The address is not a parameter, so it stays null until setAddressV5 is called.
     */
    public PointModel(MapPos pos, float zoom, String poiId, String infoBoxHandler, String hubUri,
                      String hashId, String name, boolean isCurrent) {
        setMapPos(pos);
        setZoom(zoom);
        setPoiId(poiId);
        setInfoBoxHandler(infoBoxHandler);
        setHubUri(hubUri);
        setHashId(hashId);
        setName(name);
        setCurrent(isCurrent);
    }
}
