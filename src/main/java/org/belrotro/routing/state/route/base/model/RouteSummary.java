package org.belrotro.routing.state.route.base.model;

import android.content.Context;

import org.belrotro.routing.model.RouteDetails;

import org.belrotro.routing.utils.DurationFormatter;

/**
 * Turns one alternative of a RouteDetails into display values: formatted duration text, distance
 * text and two zone-crossing flags, all computed once here and then only read.
 */
public class RouteSummary {
    private int mRouteIndex;
    private String mDuration;
    private String mDistance;
    private boolean mWayCrossTrafficZone;
    private boolean mWayCrossOddEvenZone;

    public RouteSummary(Context context, RouteDetails routeDetails, int routeIndex) {
        // mRouteIndex is set first because getDuration and getDistance index by it; an
        // out-of-range index or an empty instruction list makes the constructor throw.
        this.mRouteIndex = routeIndex;
        this.mDuration = getDuration(context, routeDetails);
        this.mDistance = getDistance(routeDetails);
        this.mWayCrossTrafficZone = routeDetails.getCrossTrafficZone(mRouteIndex);
        this.mWayCrossOddEvenZone = routeDetails.getCrossOddEvenZone(mRouteIndex);
    }

    private String getDistance(RouteDetails routeDetails) {
        return routeDetails.getRouteInstructions().get(mRouteIndex).get(0).getTotalDistance();

    }

    private String getDuration(Context context, RouteDetails routeDetails) {
        // The total duration goes to text, is parsed back as a float and is rounded to the nearest
        // whole number, so 125.6 becomes 126 before formatting.
        float round = Float.valueOf(String.valueOf(routeDetails.getRouteInstructions().get(mRouteIndex).get(0).getTotalDuration()));
        return DurationFormatter.format(context, Math.round(round));
    }

    public int getRouteIndex() {
        return mRouteIndex;
    }

    public boolean isWayCrossOddEvenZone() {
        return mWayCrossOddEvenZone;
    }

    public boolean isWayCrossTrafficZone() {
        return mWayCrossTrafficZone;
    }

    public String getDistance() {
        return mDistance;
    }

    public String getDuration() {
        return mDuration;
    }
}
