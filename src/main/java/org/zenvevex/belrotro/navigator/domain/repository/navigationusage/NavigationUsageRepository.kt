/*
 * Keeps a navigation session's start time, traveled and cumulative distances, session id, routing
 * type and last non-snapped coordinate, and sends navigation usage events.
 */
package org.zenvevex.belrotro.navigator.domain.repository.navigationusage

import geometry.Coordinate
import org.zenvevex.belrotro.routing.RoutingType
import usage.NavigationUsageEvent

interface NavigationUsageRepository {
    val startTime: Long
    val traveledDistance: Double
    val cumulativeDistance: Double
    /**
     * Nullable to read, though updateSessionId only accepts a non-null id.
     */
    val sessionId: String?
    val routingType: RoutingType
    val nonSnappedCoordinate4326: Coordinate?

    fun updateStartTime(startTime: Long)
    fun updateTraveledDistance(traveledDistance: Double)
    fun updateCumulativeDistance(cumulativeDistance: Double)
    fun updateSessionId(id: String)
    fun updateRoutingType(routingType: RoutingType)
    /**
     * Accepts null, so the stored coordinate can be cleared.
     */
    fun updateNonSnappedCoordinate4326(coordinate: Coordinate?)

    fun sendNavigationUsage(event: NavigationUsageEvent)
}
