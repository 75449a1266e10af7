/*
 * Declares a start, route-update, progress and stop lifecycle. Progress takes a nullable traveled
 * distance, and stop takes nullable sandwich data and nullable Long-keyed visited alerts.
 */
package org.zenvevex.belrotro.navigator.domain.model

import visit.VisitedAlert
import org.zenvevex.belrotro.routing.RoutingType
import sandwich.SandwichData

interface NavigationUsageModel {

    fun start()
    fun navigationRouteUpdated(routeId: String, routingType: RoutingType)
    fun onNavigationProgressChanged(traveledDistance: Double?)
    fun stop(sandwichData: SandwichData?, visitedAlerts: Map<Long, VisitedAlert>?)

}
