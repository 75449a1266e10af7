/*
 * Contract for producing route details or an ETA from a context and a string parameter map, where
 * either call may throw any exception.
 */
package org.belrotro.routing.router.base;

import android.content.Context;

import java.util.Map;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteETA;

public interface OfflineRoute {
    RouteDetails getRoute(Context context,
                                 Map<String, String> data) throws Exception;

    RouteETA getETA(Context context,
                           Map<String, String> data) throws Exception;
}
