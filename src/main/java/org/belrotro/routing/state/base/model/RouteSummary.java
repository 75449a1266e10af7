/*
 * Builds one route's summary for display: duration text, distance text, and whether the route
 * crosses the traffic zone or the odd-even zone. All of it is read from RouteDetails at the given
 * route index when the object is built.
 */
package org.belrotro.routing.state.base.model;

import android.content.Context;

import org.belrotro.routing.model.RouteDetails;

import org.belrotro.routing.utils.DurationFormatter;

public class RouteSummary {
    private int mRouteIndex;
    private String mDuration;
    private String mDistance;
    private boolean mWayCrossTrafficZone;
    private boolean mWayCrossOddEvenZone;

    public RouteSummary(Context context, RouteDetails routeDetails, int routeIndex) {
        // Must be set first, because getDuration and getDistance read mRouteIndex instead of the
        // argument.
        this.mRouteIndex = routeIndex;
        this.mDuration = getDuration(context, routeDetails);
        this.mDistance = getDistance(routeDetails);
        this.mWayCrossTrafficZone = routeDetails.getCrossTrafficZone(routeIndex);
        this.mWayCrossOddEvenZone = routeDetails.getCrossOddEvenZone(routeIndex);
    }

    /**
     * Takes the first instruction of the route at mRouteIndex and returns its total distance as
     * given. An index outside the instruction list, or an empty instruction list, throws.
     */
    private String getDistance(RouteDetails routeDetails) {
        return routeDetails
                .getRouteInstructions()
                .get(mRouteIndex)
                .get(0)
                .getTotalDistance();
    }

    /**
     * Turns the first instruction's total duration into text, parses it as a float and rounds it
     * to an int before formatting, so 754.6 becomes 755. Text that is not a number throws
     * NumberFormatException.
     */
    private String getDuration(Context context, RouteDetails routeDetails) {
        return DurationFormatter.format(
                context, Math.round(
                        Float.valueOf(
                                        String.valueOf(
                                                routeDetails
                                                        .getRouteInstructions()
                                                        .get(mRouteIndex)
                                                        .get(0)
                                                        .getTotalDuration()
                                        )
                                )
                )
        );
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
