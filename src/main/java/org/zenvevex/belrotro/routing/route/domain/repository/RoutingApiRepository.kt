/*
 * Domain contract that resolves route request parameters and a routing type into nullable route
 * info, through fetchRoute or through fetchRouteOffline, which has no default arguments.
 */
package org.zenvevex.belrotro.routing.route.domain.repository

import vs.RoutesInfo
import org.zenvevex.belrotro.routing.RoutingType
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger
import unnamed.RouteRequestParams

interface RoutingApiRepository {
    /**
     * Callers that omit the last two arguments get no logger and checkOfflineRoute set to true.
     */
    suspend fun fetchRoute(
        routingRequest: RouteRequestParams,
        routingType: RoutingType,
        offlineLogger: OfflineLogger? = null,
        checkOfflineRoute:Boolean = true
    ): RoutesInfo?
    suspend fun fetchRouteOffline(
        routingRequest: RouteRequestParams,
        routingType: RoutingType,
        offlineLogger: OfflineLogger?
    ): RoutesInfo?
}
