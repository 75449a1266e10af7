/*
 * Declares how a route is fetched for a RouteItem request, using a car Context.
 */
package org.zenvevex.androidauto.data.repository.routing

import android.content.Context
import m9.f_2
import model.RouteItem
import model.RouteResponse

interface RoutingRepository {
    fun getRoute(
        context: Context,
        routeRequest: RouteItem
    ): f_2<RouteResponse>
}
