package org.zenvevex.belrotro.routing.trafficcolor.domain.repository

import trafficresponse.TrafficColorResponse2
import routingmodel.RoutingNode

interface RouteTrafficColorApiRepository {
    /**
     * Callers pass the raw node list; the result may be null and must be checked.
     */
    suspend fun fetchRouteTrafficColor(
        networkVersion: String,
        nodes : List<RoutingNode>,
    ): TrafficColorResponse2?
}
