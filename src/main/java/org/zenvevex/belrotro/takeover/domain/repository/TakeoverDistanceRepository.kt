/*
 * Stores the distance cross as an Int and the traveled lengths as Doubles.
 * setLastActiveTakeoverSessionTraveledLength takes no argument, so its value must come from the
 * implementation's own state.
 */
package org.zenvevex.belrotro.takeover.domain.repository

interface TakeoverDistanceRepository {
    fun getDistanceCross(): Int

    fun updateDistanceCross(distance: Int)

    fun getTotalSessionTraveledLength(): Double

    fun updateTotalSessionTraveledLength(length: Double)

    fun getLastActiveTakeoverSessionTraveledLength(): Double

    fun getLastTraveledLength(): Double

    fun setLastActiveTakeoverSessionTraveledLength()

    fun resetLastTraveledLength()
}
