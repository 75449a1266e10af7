/*
 * Stores three out-of-line counters, one for degree and distance, one for degree and speed, and
 * one for distance alone. Each is read directly and set by value.
 */
package org.zenvevex.belrotro.navigator.domain.repository

interface RouteMatchRepository {
    val outOfLineDegreeAndDistanceCount: Int
    fun updateOutOfLineDegreeAndDistanceCount(count: Int)

    val outOfLineDegreeAndSpeedCount: Int
    fun updateOutOfLineDegreeAndSpeedCount(count: Int)

    val outOfLineDistanceCount: Int
    fun updateOutOfLineDistanceCount(count: Int)
}
