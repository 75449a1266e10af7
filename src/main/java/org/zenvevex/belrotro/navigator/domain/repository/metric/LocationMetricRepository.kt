/*
 * Collects location time differences and distances to a line, then returns them as lists of Short
 * values.
 */
package org.zenvevex.belrotro.navigator.domain.repository.metric

interface LocationMetricRepository {
    fun addToUpdateLocationList(timeDiff: Long)
    fun addToDistanceToLineList(distanceToLine: Double)
    fun getLocationIntervalList(): List<Short>
    fun getLocationsDistanceToLineList(): List<Short>
    fun getLastElapsedTimeMs(): Long?
}
