/*
 * Keeps the selected route index together with its bus RouteDetails.
 */
package org.belrotro.routing.model

data class BusRouteResultCache(
    override var selectedIndex: Int,
    val routeDetails: RouteDetails
) :
    BaseRouteResultCache(selectedIndex, null)
