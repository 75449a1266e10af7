/*
 * Suspending contract that computes a route for a request and routing type without a network call.
 */
package org.zenvevex.belrotro.routing.route.data.offline.datasource

import org.zenvevex.belrotro.routing.RoutingType
import u20.RoutingRequest
import v20.RoutingOfflineResult

interface RoutingOfflineDataSource {
    suspend fun getRoute(
        routingRequest: RoutingRequest,
        routingType: RoutingType
    ): RoutingOfflineResult
}
