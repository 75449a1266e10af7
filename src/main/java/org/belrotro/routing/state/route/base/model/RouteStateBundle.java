package org.belrotro.routing.state.route.base.model;

import android.content.Context;
import android.util.Pair;

import com.rallevia.core.MapPos;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteElevation;

import org.zenvevex.belrotro.routing.RoutingType;

/**
 * <p>
 * Contains all information we need to display a route from origin to destination on the map.
 * </p>
 */
public class RouteStateBundle {

    private boolean mIsGo = false;

    /**
     * The coordinates of origin, current position on the map for the route calculation
     */
    private PointModel mOriginPoint;

    /**
     * The coordinates of destination, for the route calculation
     */
    private PointModel mDestinationPoint;

    /**
     * Final and built as its own PointModel from the destination arguments. It keeps the first
     * destination after setDestinationPoint replaces mDestinationPoint or the destination is
     * mutated.
     */
    private final PointModel mInitialPoint;

    /**
     * Null until setMiddleDestination is called; no constructor sets it.
     */
    private MapPos mMiddleDestination;

    /**
     * Calculated route between {@link #mOriginPoint origin} and {@link #mDestinationPoint destination}
     */
    private final MutableLiveData<Pair<RouteDetails, Boolean>> mRouteData;

    /**
     * Zero until setLastState is called.
     */
    private int mLastState;

    private final MutableLiveData<RoutingType> mRoutingType;

    private final MutableLiveData<Integer> mSelectedRouteIndex;

    private final MutableMapLiveData<String, String> mTimesMap = new MutableMapLiveData<>();

    /**
     * Keyed by RoutingType and then by a Double. addCache replaces the whole inner map for a key rather than
     * merging into it.
     */
    private final Map<RoutingType, Map<Double, Pair<RouteDetails, Integer>>> mCaches = new HashMap<>();

    /**
     * Returned directly by getCacheElevations. Callers fill it, and nothing in this class writes
     * to it.
     */
    private final Map<String, RouteElevation> mCachesElevation = new HashMap<>();

    /**
     * Initial and destination points share the position but are separate objects. Only the origin
     * is marked current.
     */
    public RouteStateBundle(Context context, MapPos originPos, MapPos destinationPos, float zoom, RoutingType routingType) {
        this.mInitialPoint = new PointModel(destinationPos, zoom, null, null, null, null, null, false);
        this.mRouteData = new MutableLiveData<>(null);
        this.mOriginPoint = new PointModel(originPos, zoom, null, null, null, null, null, true);
        this.mDestinationPoint = new PointModel(destinationPos, zoom, null, null, null, null, null, false);
        this.mRoutingType = new MutableLiveData<>(routingType);
        this.mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Initializes a newly created {@link RouteStateBundle} object so that it represents
     * an empty route.
     *
     * @param context         the context
     * @param originPos       the origin location, mostly current location of device
     * @param destinationPos  the destination location, the location that user has chosen
     * @param zoom            a specified zoom
     * @param poiId           a specified poiId
     * @param infoBoxHandler  a specified infoBoxHandler
     * @param hubUri          a specified hubUri
     * @param hashId          a specified hashId
     * @param selectedBranch  a specified name
     * @param routingMapStyle a specified routing type
     */
    public RouteStateBundle(Context context, MapPos originPos, MapPos destinationPos, float zoom,
                            String poiId, String infoBoxHandler, String hubUri, String hashId, String selectedBranch, RoutingType routingMapStyle) {
        // Passes no route details, so getRouteData starts out holding null.
        this(context, originPos, destinationPos, null, false, zoom, poiId, infoBoxHandler, hubUri, hashId, selectedBranch,
                routingMapStyle);
    }

    public RouteStateBundle(Context context, MapPos originPos, MapPos destinationPos,
                            RouteDetails routeDetails, boolean wayCrossTrafficZone, float zoom, String poiId, String infoBoxHandler, String hubUri,
                            String hashId, String selectedBranch, RoutingType routingMapStyle) {
        // Initial and destination points get the same place details but stay separate objects, so
        // editing one does not change the other.
        this.mInitialPoint = new PointModel(destinationPos, zoom, poiId, infoBoxHandler, hubUri, hashId, selectedBranch, false);
        this.mOriginPoint = new PointModel(originPos, zoom, null, null, null, null, null, true);
        this.mDestinationPoint = new PointModel(destinationPos, zoom, poiId, infoBoxHandler, hubUri, hashId, selectedBranch, false);
        this.mRoutingType = new MutableLiveData<>(routingMapStyle);
        // A null route gives a null value instead of a pair, and the traffic-zone flag is dropped.
        // Readers of getRouteData must handle null.
        if (routeDetails == null) {
            this.mRouteData = new MutableLiveData<>(null);
        } else {
            this.mRouteData = new MutableLiveData<>(new Pair<>(routeDetails, wayCrossTrafficZone));
        }
        this.mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Initializes a newly created {@link RouteStateBundle} object so that it only knows the origin
     * and destination points, knows nothing about the route in between
     *
     * @param context        the context
     * @param originPos      the origin location, mostly current location of device
     * @param destinationPos the destination location, the location that user has chosen
     * @param zoom           a specified zoom
     * @param poiId          a specified poiId
     * @param routingType    a specified routing type
     */
    public RouteStateBundle(Context context, MapPos originPos, MapPos destinationPos, float zoom,
                            String poiId, RoutingType routingType) {
        // Passes no route details, so getRouteData starts out holding null and only poiId is
        // filled in the place details.
        this(context, originPos, destinationPos, null, false, zoom, poiId, routingType);
    }

    public RouteStateBundle(Context context, MapPos originPos, MapPos destinationPos,
                            RouteDetails routeDetails, boolean wayCrossTrafficZone, float zoom, String poiId, RoutingType routingType) {
        this.mInitialPoint = new PointModel(destinationPos, zoom, poiId, null, null, null, null, false);
        this.mOriginPoint = new PointModel(originPos, zoom, null, null, null, null, null, true);
        this.mDestinationPoint = new PointModel(destinationPos, zoom, poiId, null, null, null, null, false);
        this.mRoutingType = new MutableLiveData<>(routingType);
        if (routeDetails == null) {
            this.mRouteData = new MutableLiveData<>(null);
        } else {
            this.mRouteData = new MutableLiveData<>(new Pair<>(routeDetails, wayCrossTrafficZone));
        }
        this.mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Takes the name directly. It stores it on the initial and destination points the same way
     * selectedBranch is stored in the Context overload.
     */
    public RouteStateBundle(RoutingType routingType, MapPos originPos,
                            MapPos destinationPos, RouteDetails routeDetails, boolean wayCrossTrafficZone,
                            float zoom, String poiId, String infoBoxHandler, String hubUri, String hashId, String name) {
        this.mInitialPoint = new PointModel(destinationPos, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);
        this.mOriginPoint = new PointModel(originPos, zoom, null, null, null, null, null, true);
        this.mDestinationPoint = new PointModel(destinationPos, zoom, poiId, infoBoxHandler, hubUri, hashId, name, false);
        this.mRoutingType = new MutableLiveData<>(routingType);
        if (routeDetails == null) {
            this.mRouteData = new MutableLiveData<>(null);
        } else {
            this.mRouteData = new MutableLiveData<>(new Pair<>(routeDetails, wayCrossTrafficZone));
        }
        this.mSelectedRouteIndex = new MutableLiveData<>(0);
    }

    /**
     * Overwrites any map already stored for key.
     */
    public void addCache(RoutingType key, Map<Double, Pair<RouteDetails, Integer>> value) {
        this.mCaches.put(key, value);
    }


    /**
     * Stores null itself rather than a pair, which is the same state as constructing without route
     * details.
     */
    public void emptyRouteData() {
        this.mRouteData.setValue(null);
    }

    /**
     * Returns null both when no map was added for routingType and when null was stored for it.
     */
    public Map<Double, Pair<RouteDetails, Integer>> getCache(RoutingType routingType) {
        if (mCaches.containsKey(routingType))
            return mCaches.get(routingType);
        return null;
    }

    public Map<String, RouteElevation> getCacheElevations() {
        return this.mCachesElevation;
    }

    public PointModel getDestinationPoint() {
        return this.mDestinationPoint;
    }

    public PointModel getInitialPoint() {
        return this.mInitialPoint;
    }

    public int getLastState() {
        return this.mLastState;
    }

    public MapPos getMiddleDestination() {
        return this.mMiddleDestination;
    }

    public PointModel getOriginPoint() {
        return this.mOriginPoint;
    }

    public MutableLiveData<Pair<RouteDetails, Boolean>> getRouteData() {
        return this.mRouteData;
    }

    public MutableLiveData<RoutingType> getRoutingType() {
        return this.mRoutingType;
    }

    public MutableLiveData<Integer> getSelectedRouteIndex() {
        return this.mSelectedRouteIndex;
    }

    /**
     * The live map. Its put, putAll, clear and removal of a present key call setValue.
     */
    public MutableMapLiveData<String, String> getTimesMap() {
        return this.mTimesMap;
    }

    public boolean isGo() {
        return this.mIsGo;
    }

    public void setDestinationPoint(PointModel destinationPoint) {
        this.mDestinationPoint = destinationPoint;
    }

    public void setGo(boolean go) {
        this.mIsGo = go;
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
     * Always wraps in a new Pair, so even a null routeDetails yields a non-null value. Only
     * emptyRouteData and the constructors store null.
     */
    public void setRouteData(RouteDetails routeDetails, boolean isWayCross) {
        this.mRouteData.setValue(new Pair<>(routeDetails, isWayCross));
    }

    public void setRoutingType(RoutingType routingType) {
        this.mRoutingType.setValue(routingType);
    }

    /**
     * Stores selectedRouteIndex as given. Every constructor starts it at 0.
     */
    public void setSelectedRouteIndex(int selectedRouteIndex) {
        this.mSelectedRouteIndex.setValue(selectedRouteIndex);
    }
}
