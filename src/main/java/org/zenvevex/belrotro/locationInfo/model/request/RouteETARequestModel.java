/*
 * Carries the inputs of a route ETA request: the routing type, origin, middle destination and
 * destination, the avoidance, alert and straight-route flags, the heading degree, and the session
 * and re-route bookkeeping. The constructor sets every field once. setRoutingType is the only
 * setter, so it lets a caller change the routing type on an existing request. The model also keeps
 * a reference to an Android Context.
 */
package org.zenvevex.belrotro.locationInfo.model.request;

import android.content.Context;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.routing.RoutingType;

public class RouteETARequestModel {

    public RoutingType mRoutingType;
    /**
     * Held by reference for as long as this request lives, so the Context passed in stays
     * reachable through it.
     */
    public Context mContext;
    public MapPos mOrigin;
    public MapPos mMiddleDestination;
    public MapPos mDestination;
    /**
     * The Integer fields (alter count, re-route sequence, route index) may be null. The primitive
     * flags and degree cannot be null.
     */
    public Integer mAlterCount;
    public String mRouteGuide;
    public boolean mAvoidTraffic;
    public boolean mAvoidOddEven;
    public boolean mAlertEnabled;
    public boolean mStraightRoute;
    public float mDegree;
    public String mHint;
    public String mRoutingSessionId;
    public Integer mReRouteSequence;
    public Integer mRouteIndex;

    /**
     * The parameter order differs from the field order: degree comes before the four flags, and
     * hint, session id, re-route sequence and route index come last. Several adjacent parameters
     * share a type, so a caller must keep this exact order or values land silently in the wrong
     * field.
     */
    public RouteETARequestModel(Context context, RoutingType routingType, MapPos origin, MapPos middleDestination,
                                MapPos destination, Integer alterCount, String routeGuide, float degree,
                                boolean avoidTraffic, boolean avoidOddEven, boolean alertEnabled, boolean straightRoute
            , String hint, String routingSessionId, Integer reRouteSequence, Integer routeIndex) {
        mRoutingType = routingType;
        mContext = context;
        mOrigin = origin;
        mMiddleDestination = middleDestination;
        mDestination = destination;
        mAlterCount = alterCount;
        mRouteGuide = routeGuide;
        mDegree = degree;
        mAvoidTraffic = avoidTraffic;
        mAvoidOddEven = avoidOddEven;
        mAlertEnabled = alertEnabled;
        mStraightRoute = straightRoute;
        mHint = hint;
        mRoutingSessionId = routingSessionId;
        mReRouteSequence = reRouteSequence;
        mRouteIndex = routeIndex;
    }

    public Integer getAlterCount() {
        return mAlterCount;
    }

    public Context getContext() {
        return mContext;
    }

    public float getDegree() {
        return mDegree;
    }

    public MapPos getDestination() {
        return mDestination;
    }

    public String getHint() {
        return mHint;
    }

    public MapPos getMiddleDestination() {
        return mMiddleDestination;
    }

    public MapPos getOrigin() {
        return mOrigin;
    }

    public Integer getReRouteSequence() {
        return mReRouteSequence;
    }

    public String getRouteGuide() {
        return mRouteGuide;
    }

    public Integer getRouteIndex() {
        return mRouteIndex;
    }

    public String getRoutingSessionId() {
        return mRoutingSessionId;
    }

    public RoutingType getRoutingType() {
        return mRoutingType;
    }

    public boolean isAlertEnabled() {
        return mAlertEnabled;
    }

    public boolean isAvoidOddEven() {
        return mAvoidOddEven;
    }

    public boolean isAvoidTraffic() {
        return mAvoidTraffic;
    }

    public boolean isStraightRoute() {
        return mStraightRoute;
    }

    /**
     * The only mutator on the request; the other fields change only through direct public access.
     */
    public void setRoutingType(RoutingType routingType) {
        mRoutingType = routingType;
    }
}
