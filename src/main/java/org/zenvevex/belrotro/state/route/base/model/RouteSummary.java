/*
 * Captures display values for one alternative inside a RouteDetails: its index, a distance string,
 * a duration string, and whether it crosses a traffic zone and an odd-even zone. Both strings come
 * from the first instruction of the route at that index. The constructor sets mRouteIndex before
 * calling the two helpers because they read it.
 */
package org.zenvevex.belrotro.state.route.base.model;

import org.belrotro.routing.model.RouteDetails;

import p.d.a.z.u0;

public class RouteSummary {
    private String mDuration;
    private String mDistance;
    private boolean mWayCrossTrafficZone;
    private boolean mWayCrossOddEvenZone;
    private int mRouteIndex;

    public RouteSummary(RouteDetails routeDetails, int index) {
        mRouteIndex = index;
        mDuration = getDuration(routeDetails);
        mDistance = getDistance(routeDetails);
        mWayCrossTrafficZone = routeDetails.getCrossTrafficZone(index);
        mWayCrossOddEvenZone = routeDetails.getCrossOddEvenZone(index);
    }

    private String getDistance(RouteDetails routeDetails) {
        return routeDetails.getRouteInstructions().get(mRouteIndex).get(0).getTotalDistance();
    }

    /**
     * Turns the total duration into text, parses it as a float and rounds it to a whole number
     * before passing it to u0.f; for example, a duration of 125.6 becomes 126.
     */
    private String getDuration(RouteDetails routeDetails) {
        return u0
                .f(
                        Math.round(
                                Float.valueOf(String.valueOf(
                                        routeDetails.getRouteInstructions().get(mRouteIndex).get(0).getTotalDuration())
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
