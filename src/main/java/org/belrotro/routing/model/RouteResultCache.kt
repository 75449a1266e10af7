/*
 * Keeps the selected route index together with its RoutesInfo result.
 */
package org.belrotro.routing.model

import vs.RoutesInfo

data class RouteResultCache(
    override var selectedIndex: Int,
    val routesInfo: RoutesInfo
) :
    BaseRouteResultCache(selectedIndex, null)
