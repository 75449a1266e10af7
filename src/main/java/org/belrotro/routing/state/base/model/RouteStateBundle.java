/*
 * Holds the state of one routing session: the initial, origin and destination points, the routing
 * type, the route results and the selected route index. It also keeps route caches per type,
 * elevation caches and a map of times. Values that observers follow are LiveData, and the times
 * map is a MutableMapLiveData so its edits notify too; the caches, points and flags are plain
 * fields that send no notification. Each constructor starts with no route data and no routes info
 * and selects route 0. Each one also builds the initial point and the destination point as
 * separate PointModel objects from the same destination position.
 */
package org.belrotro.routing.state.base.model;

import androidx.lifecycle.MutableLiveData;

import com.rallevia.core.MapPos;

import java.util.HashMap;
import java.util.Map;

import org.belrotro.routing.model.BaseRouteResultCache;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteElevation;

import vs.RoutesInfo;
import org.zenvevex.belrotro.routing.RoutingType;

public class RouteStateBundle {
    /**
     * Fixed at construction from the destination position; a later setDestinationPoint leaves it
     * alone, so it keeps the first destination.
     */
    private final PointModel mInitialPoint;
    private final MutableLiveData<RouteDetails> mRouteData;
    private final MutableLiveData<RoutesInfo> mRoutesInfo;
    private final MutableLiveData<RoutingType> mRoutingType;
    private final MutableLiveData<Integer> mSelectedRouteIndex;
    /**
     * Keyed by routing type, then by a Double; addCache replaces a type's whole inner map instead
     * of merging into it.
     */
    private final Map<RoutingType, Map<Double, BaseRouteResultCache>> mCaches = new HashMap<>();
    private final Map<String, RouteElevation> mCachesElevation = new HashMap<>();
    /**
     * Edits made through its Map methods notify observers, subject to MutableMapLiveData's
     * main-thread rule.
     */
    private final MutableMapLiveData<String, String> mTimesMap = new MutableMapLiveData<>();
    private PointModel mOriginPoint;
    private PointModel mDestinationPoint;
    /**
     * Stays 0 until setLastState is called.
     */
    private int mLastState;
    private MapPos mMiddleDestination;
    private boolean mIsGo = false;

    public void addCache(RoutingType type, Map<Double, BaseRouteResultCache> baseRouteResultCache) {
        mCaches.put(type, baseRouteResultCache);
    }

    public void emptyRouteData() {
        // Posts null to observers; like each setter on these LiveData fields, this must run on the
        // main thread.
        mRouteData.setValue(null);
    }

    public void emptyRoutesInfo() {
        mRoutesInfo.setValue(null);
    }

    /**
     * Returns null for a type with no cache, so callers must check the result before using it.
     */
    public Map<Double, BaseRouteResultCache> getCache(RoutingType type) {
        if (mCaches.containsKey(type))
            return mCaches.get(type);
        else
            return null;
    }

    public Map<String, RouteElevation> getCacheElevations() {
        return mCachesElevation;
    }

    public PointModel getDestinationPoint() {
        return mDestinationPoint;
    }

    public PointModel getInitialPoint() {
        return mInitialPoint;
    }

    public int getLastState() {
        return mLastState;
    }

    public MapPos getMiddleDestination() {
        return mMiddleDestination;
    }

    public PointModel getOriginPoint() {
        return mOriginPoint;
    }

    public MutableLiveData<RouteDetails> getRouteData() {
        return mRouteData;
    }

    public MutableLiveData<RoutesInfo> getRoutesInfo() {
        return mRoutesInfo;
    }

    public MutableLiveData<RoutingType> getRoutingType() {
        return mRoutingType;
    }

    public MutableLiveData<Integer> getSelectedRouteIndex() {
        return mSelectedRouteIndex;
    }

    public MutableMapLiveData<String, String> getTimesMap() {
        return mTimesMap;
    }

    public boolean isGo() {
        return mIsGo;
    }

    public void setDestinationPoint(PointModel destinationPoint) {
        this.mDestinationPoint = destinationPoint;
    }

    public void setGo(boolean go) {
        mIsGo = go;
    }

    public void setLastState(int lastState) {
        this.mLastState = lastState;
    }

    public void setMiddleDestination(MapPos middleDestination) {
        this.mMiddleDestination = middleDestination;
    }

    public void setOriginPoint(PointModel originPoint) {
        this.mOriginPoint = originPoint;
    }

    /**
     * Updates the existing LiveData instead of replacing it, so observers already attached through
     * getRouteData keep receiving values.
     */
    public void setRouteData(RouteDetails routeData) {
        this.mRouteData.setValue(routeData);
    }

    public void setRoutesInfo(RoutesInfo routesInfo) {
        this.mRoutesInfo.setValue(routesInfo);
    }

    public void setRoutingType(RoutingType routingType) {
        this.mRoutingType.setValue(routingType);
    }

    public void setSelectedRouteIndex(int selectedRouteIndex) {
        this.mSelectedRouteIndex.setValue(selectedRouteIndex);
    }

    /**
     * The origin and destination points share one zoom; the origin carries the current flag and
     * the destination is never current. current must be non-null, because it is unboxed into
     * PointModel's boolean parameter.
     */
    public RouteStateBundle(MapPos originPosition, Boolean current, MapPos destinationPosition, float zoom, RoutingType type) {
        mInitialPoint = new PointModel(destinationPosition, zoom, null, null, null, null, null, false);
        mRouteData = new MutableLiveData<>(null);
        mRoutesInfo = new MutableLiveData<>(null);
        mOriginPoint = new PointModel(originPosition, zoom, null, null, null, null, null, current);
        mDestinationPoint = new PointModel(destinationPosition, zoom, null, null, null, null, null, false);
        mRoutingType = new MutableLiveData<>(type);
        mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Also records poiId on both the initial and the destination points; a null current throws
     * here when it is unboxed.
     */
    public RouteStateBundle(MapPos originPosition, Boolean current, MapPos destinationPosition, RouteDetails routeData,
                            boolean live, float zoom, String poiId, RoutingType type) {
        mInitialPoint = new PointModel(destinationPosition, zoom, poiId, null, null, null, null, false);

        mOriginPoint = new PointModel(originPosition, zoom, null, null, null, null, null, current);
        mDestinationPoint = new PointModel(destinationPosition, zoom, poiId, null, null, null, null, false);
        mRoutingType = new MutableLiveData<>(type);
        mRouteData = new MutableLiveData<>(null);
        mRoutesInfo = new MutableLiveData<>(null);
        mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Delegates to the eight-argument constructor with null route data and live set to false.
     */
    public RouteStateBundle(MapPos originPosition, Boolean current, MapPos destinationPosition, float zoom, String poiId, RoutingType type) {
        this(originPosition, current, destinationPosition, null, false, zoom, poiId, type);
    }


    /**
     * Same body as the twelve-argument constructor that takes type last; only the parameter order
     * differs, with type first here.
     */
    public RouteStateBundle(RoutingType type, MapPos originPosition, Boolean current, MapPos destinationPosition, RouteDetails routeData, boolean live, float zoom, String poiId, String infoBoxHandler, String hubUri, String hashId, String name) {
        mInitialPoint = new PointModel(destinationPosition, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);

        mOriginPoint = new PointModel(originPosition, zoom, null, null, null, null, null, current);
        mDestinationPoint = new PointModel(destinationPosition, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);
        mRoutingType = new MutableLiveData<>(type);
        mRouteData = new MutableLiveData<>(null);
        mRoutesInfo = new MutableLiveData<>(null);
        mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Delegates to the constructor that takes type last, with null route data and live false. It
     * copies the POI, info-box, hub, hash and name values onto the initial and destination points.
     */
    public RouteStateBundle(MapPos originPosition, Boolean current, MapPos destinationPosition, float zoom, String poiId,
                            String infoBoxHandler, String hubUri, String hashId, String name, RoutingType type) {
        this(originPosition, current, destinationPosition, null, false, zoom, poiId, infoBoxHandler, hubUri, hashId, name, type);
    }

    public RouteStateBundle(MapPos originPosition, Boolean current, MapPos destinationPosition, RouteDetails routeData,
                            boolean live, float zoom, String poiId, String infoBoxHandler,
                            String hubUri, String hashId, String name, RoutingType type) {
        mInitialPoint = new PointModel(destinationPosition, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);

        mOriginPoint = new PointModel(originPosition, zoom, null, null, null, null, null, current);
        mDestinationPoint = new PointModel(destinationPosition, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);
        mRoutingType = new MutableLiveData<>(type);
        mRouteData = new MutableLiveData<>(null);
        mRoutesInfo = new MutableLiveData<>(null);
        mSelectedRouteIndex = new MutableLiveData<>(0);
    }

}
