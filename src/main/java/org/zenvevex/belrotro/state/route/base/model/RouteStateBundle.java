/*
 * Collects the state of one route-planning session: origin, destination and initial points, an
 * optional middle destination, two mode flags and a last-state integer. It also holds holders of
 * type s for the route data, the selected route index and the routing type, plus a times map and
 * per-type route and elevation caches. Constructors differ in how much destination detail they
 * take and whether the routing type is passed in or derived from a Context. The holders, times map
 * and caches are returned by reference, so callers share and mutate them directly.
 */
package org.zenvevex.belrotro.state.route.base.model;

import android.content.Context;
import android.util.Pair;

import com.rallevia.core.MapPos;

import f.q.s;

import java.util.HashMap;
import java.util.Map;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteElevation;
import org.zenvevex.belrotro.infobox.model.LocationInfo;

import p.d.a.a.a;
import p.d.a.x.a.o.b;

public class RouteStateBundle {
    private final PointModel mInitialPoint;
    /**
     * Holds a Pair of route details and its confirm or valid flag, or null when no route is set.
     */
    private final s<Pair<RouteDetails, Boolean>> mRouteData;
    /**
     * Every constructor starts this at 0; setSelectedRouteIndex stores any int without a range
     * check.
     */
    private final s<Integer> mSelectedRouteIndex;
    private PointModel mOriginPoint;
    private PointModel mDestinationPoint;
    private MapPos mMiddleDestination;
    private int mLastState;
    private boolean mIsAlterMode = false;
    private boolean mIsGo = false;
    private final s<b> mRoutingType;
    private final MutableMapLiveData<String, String> mTimesMap = new MutableMapLiveData<>();
    /**
     * Outer key is the routing type and the inner key is a Double. addCache stores the caller's
     * map itself, so later edits by the caller show up here.
     */
    private final Map<b, Map<Double, Pair<RouteDetails, Integer>>> mCaches =
            new HashMap<>();

    /**
     * Returned as is by getCacheElevations, so callers fill and read it directly.
     */
    private final Map<String, RouteElevation> mCachesElevation = new HashMap<>();

    /**
     * Initial and destination points are separate PointModel instances built from the same
     * destination, so changing one does not affect the other. Only the origin is marked current.
     */
    public RouteStateBundle(Context context, MapPos origin, MapPos destination, float zoom) {
        mInitialPoint = new PointModel(destination, zoom, null, null, null, null,
                null, false);
        mRouteData = new s<>(null);
        mOriginPoint = new PointModel(origin, zoom, null, null, null,
                null, null, true);
        mDestinationPoint = new PointModel(destination, zoom, null, null, null,
                null, null, false);

        // The string comes from p.d.a.a.b.c(context).j, with the key "DefaultRoutingType" and
        // "CAR" as its third argument. b.valueOf turns it into the routing type.
        String routingTypeStr = p.d.a.a.b.c(context).j(a.General, "DefaultRoutingType", "CAR");
        mRoutingType = new s<>(b.valueOf(routingTypeStr));

        mSelectedRouteIndex = new s<>(0);
    }

    public RouteStateBundle(Context context, MapPos origin, MapPos destination, RouteDetails direction,
                            boolean confirm, float zoom, String poiId) {
        mInitialPoint = new PointModel(destination, zoom, poiId, null, null, null,
                null, false);

        mOriginPoint = new PointModel(origin, zoom, null, null, null,
                null, null, true);
        mDestinationPoint = new PointModel(destination, zoom, poiId, null, null,
                null, null, false);

        String routingTypeStr = p.d.a.a.b.c(context).j(a.General, "DefaultRoutingType", "CAR");
        mRoutingType = new s<>(b.valueOf(routingTypeStr));

        // A null direction leaves the holder's value null rather than wrapping it in a Pair, so
        // readers can test for null to mean no route.
        if (direction == null)
            mRouteData = new s<>(null);
        else
            mRouteData = new s<>(new Pair<>(direction, confirm));
        mSelectedRouteIndex = new s<>(0);
    }

    public RouteStateBundle(Context context, MapPos origin, MapPos destination, float zoom, String poiId) {
        this(context, origin, destination, null, false, zoom, poiId);
    }

    /**
     * This constructor takes the routing type directly and makes no call with the
     * "DefaultRoutingType" key.
     */
    public RouteStateBundle(b routingType, MapPos origin, MapPos destination,
                            RouteDetails routeDetails, boolean routeValid, float zoom, String poiId,
                            String infoBoxHandler, String hubUri, String hashId, String name) {
        mInitialPoint = new PointModel(destination, zoom, poiId, infoBoxHandler,
                hubUri, hashId, name, false);

        mOriginPoint = new PointModel(origin, zoom, null, null,
                null, null, null, true);
        mDestinationPoint = new PointModel(destination, zoom, poiId, infoBoxHandler,
                hubUri, hashId, name, false);
        mRoutingType = new s<>(routingType);

        if (routeDetails == null)
            mRouteData = new s<>(null);
        else
            mRouteData = new s<>(new Pair<>(routeDetails, routeValid));
        mSelectedRouteIndex = new s<>(0);
    }

    public RouteStateBundle(Context context, MapPos origin, MapPos destination,
                            RouteDetails routeDetails, boolean routeValid, float zoom, String poiId,
                            String infoBoxHandler, String hubUri, String hashId, String name) {
        mInitialPoint = new PointModel(destination, zoom, poiId, infoBoxHandler,
                hubUri, hashId, name, false);

        mOriginPoint = new PointModel(origin, zoom, null, null,
                null, null, null, true);
        mDestinationPoint = new PointModel(destination, zoom, poiId, infoBoxHandler,
                hubUri, hashId, name, false);
        String routingTypeStr = p.d.a.a.b.c(context).j(a.General, "DefaultRoutingType", "CAR");
        mRoutingType = new s<>(b.valueOf(routingTypeStr));

        if (routeDetails == null)
            mRouteData = new s<>(null);
        else
            mRouteData = new s<>(new Pair<>(routeDetails, routeValid));
        mSelectedRouteIndex = new s<>(0);
    }

    public RouteStateBundle(Context context, MapPos origin, MapPos destination, float zoom, String poiId,
                            String infoBoxHandler, String hubUri, String hashId, String name) {
        this(context, origin, destination, null, false, zoom, poiId, infoBoxHandler, hubUri, hashId, name);
    }

    /**
     * Argument order follows the eleven-argument constructors. The given hubUri is passed twice,
     * in the positions read as poiId and as hashId, while the hubUri position receives
     * locationInfo.l().
     */
    public static RouteStateBundle create(LocationInfo locationInfo, String hubUri) {
        return new RouteStateBundle(
                locationInfo.u(),
                locationInfo.q(),
                locationInfo.j(),
                locationInfo.s(),
                locationInfo.G(),
                locationInfo.z(),
                hubUri,
                locationInfo.g(),
                locationInfo.l(),
                hubUri,
                locationInfo.p());
    }

    /**
     * Replaces any map already stored for that routing type.
     */
    public void addCache(b routingType, Map<Double, Pair<RouteDetails, Integer>> dataCache) {
        mCaches.put(routingType, dataCache);
    }

    public void emptyRouteData() {
        mRouteData.setValue(null);
    }

    /**
     * Returns null when no cache was added for the type.
     */
    public Map<Double, Pair<RouteDetails, Integer>> getCache(b routingType) {
        if (mCaches.containsKey(routingType))
            return mCaches.get(routingType);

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

    public s<Pair<RouteDetails, Boolean>> getRouteString() {
        return mRouteData;
    }

    public s<b> getRoutingType() {
        return mRoutingType;
    }

    public s<Integer> getSelectedRouteIndex() {
        return mSelectedRouteIndex;
    }

    public MutableMapLiveData<String, String> getTimesMap() {
        return mTimesMap;
    }

    public boolean isAlterMode() {
        return mIsAlterMode;
    }

    public boolean isGo() {
        return mIsGo;
    }

    public void setAlterMode(boolean alterMode) {
        mIsAlterMode = alterMode;
    }

    /**
     * Only the current destination changes; mInitialPoint keeps the point built at construction.
     */
    public void setDestinationPoint(PointModel destinationPoint) {
        mDestinationPoint = destinationPoint;
    }

    public void setGo(boolean go) {
        mIsGo = go;
    }

    public void setLastState(int lastState) {
        mLastState = lastState;
    }

    public void setMiddleDestination(MapPos middleDestination) {
        mMiddleDestination = middleDestination;
    }

    public void setOriginPoint(PointModel originPoint) {
        mOriginPoint = originPoint;
    }

    /**
     * Always stores a Pair, even when data is null; emptyRouteData is what stores a null value.
     */
    public void setRouteData(RouteDetails data, boolean confirm) {
        mRouteData.setValue(new Pair<>(data, confirm));
    }

    /**
     * Passes routingType.name() to r under the same key the Context constructors pass to j, before
     * updating the holder.
     */
    public void setRoutingType(Context context, b routingType) {
        p.d.a.a.b.c(context).r(a.General, "DefaultRoutingType", routingType.name());
        mRoutingType.setValue(routingType);
    }

    public void setSelectedRouteIndex(int index) {
        mSelectedRouteIndex.setValue(index);
    }
}
