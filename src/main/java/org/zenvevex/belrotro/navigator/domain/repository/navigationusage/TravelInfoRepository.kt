/*
 * Holds a trip's start coordinate, cumulative and traveled distances and start time, with a
 * session query and a clear method.
 */
package org.zenvevex.belrotro.navigator.domain.repository.navigationusage

import unnamed.Coordinate4326

interface TravelInfoRepository {
    val startCoordinate: Coordinate4326?
    val cumulativeDistance: Double
    val traveledDistance: Double
    val startTime: Long

    /**
     * Accepts null, so callers can unset the start coordinate.
     */
    fun updateStartCoordinate(startCoordinate: Coordinate4326?)
    fun updateCumulativeDistance(cumulativeDistance: Double)
    fun updateTraveledDistance(traveledDistance: Double)
    fun updateStartTime(startTime: Long)

    fun isSessionRest(): Boolean

    fun clear()
}
