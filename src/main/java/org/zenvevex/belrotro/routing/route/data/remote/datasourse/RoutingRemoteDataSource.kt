/*
 * Suspending source that turns a string parameter map and a routing type into a nullable route
 * result.
 */
package org.zenvevex.belrotro.routing.route.data.remote.datasourse

import org.zenvevex.belrotro.routing.RoutingType
import routingresult.RoutingOfflineResult

interface RoutingRemoteDataSource {

    suspend fun getRoute(data: MutableMap<String, String>,routingType: RoutingType): RoutingOfflineResult?
}
