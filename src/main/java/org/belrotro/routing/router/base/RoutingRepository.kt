package org.belrotro.routing.router.base

import navigation.NavigationRequest
import org.belrotro.routing.router.OnResultListener
import routing.RoutingRequest

interface RoutingRepository {
    /**
     * The route comes back as a NavigationRequest through the callback, not as a return value.
     */
    fun getRoute(request: RoutingRequest, callback: OnResultListener<NavigationRequest>)
}
