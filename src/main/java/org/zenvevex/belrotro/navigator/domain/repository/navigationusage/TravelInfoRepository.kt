package org.zenvevex.belrotro.navigator.domain.repository.navigationusage

import geometry.GeoPoint

interface TravelInfoRepository {
    val startCoordinate: GeoPoint?
    val cumulativeDistance: Double
    val traveledDistance: Double
    val startTime: Long

    /**
     * Accepts null, so the start coordinate can be reset.
     */
    fun updateStartCoordinate(startCoordinate: GeoPoint?)
    fun updateCumulativeDistance(cumulativeDistance: Double)
    fun updateTraveledDistance(traveledDistance: Double)
    fun updateStartTime(startTime: Long)

    fun isSessionRest(): Boolean

    fun clear()
}
