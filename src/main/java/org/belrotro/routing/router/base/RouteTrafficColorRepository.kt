/*
 * Contract for fetching traffic colors for a list of routing nodes.
 */
package org.belrotro.routing.router.base

import org.belrotro.routing.model.TrafficColorResponse
import org.belrotro.routing.router.OnResultListener
import routing.RoutingNode

interface RouteTrafficColorRepository {
    /**
     * Returns Unit; the TrafficColorResponse or Throwable arrives through listener.
     */
    fun fetchTrafficColor(
        url: String,
        mapMatchingNodes: List<RoutingNode>,
        listener: OnResultListener<TrafficColorResponse>
    )
}
