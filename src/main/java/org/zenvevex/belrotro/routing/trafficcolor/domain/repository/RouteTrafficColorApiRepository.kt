/*
 * Domain contract that fetches a nullable traffic color result for a list of route nodes under a
 * network version.
 */
package org.zenvevex.belrotro.routing.trafficcolor.domain.repository

import org.belrotro.routing.model.RouteNodesRequest
import unnamed.TrafficColorResult

interface RouteTrafficColorApiRepository {
    suspend fun fetchRouteTrafficColor(
        networkVersion: String,
        nodes : List<RouteNodesRequest>,
    ): TrafficColorResult?
}
