package org.belrotro.routing.router.base

import vs.RoutesInfo
import org.belrotro.routing.router.OnResultListener
import routing.RoutingRequest

interface RoutingRepository {
    /**
     * The route comes back as a RoutesInfo through the callback, not as a return value.
     */
    fun getRoute(request: RoutingRequest, callback: OnResultListener<RoutesInfo>)
}
