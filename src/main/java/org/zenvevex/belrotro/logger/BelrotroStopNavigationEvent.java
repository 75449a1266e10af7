/*
 * Appends "_online" or "_offline" to a stop reason according to the route's isOnline flag. For
 * example, "arrived" with an offline route gives "arrived_offline". Null route details return the
 * reason unchanged.
 */
package org.zenvevex.belrotro.logger;

import org.belrotro.routing.model.RouteDetails;

public class BelrotroStopNavigationEvent {
    public static String addRouteTypeSuffix(String stopReason, RouteDetails routeDetails) {
        if (routeDetails == null)
            return stopReason;
        if (routeDetails.isOnline()) {
            return stopReason + "_online";
        } else {
            return stopReason + "_offline";
        }
    }

    public @interface BelrotroStopNavigationEventBundles {

    }
}
