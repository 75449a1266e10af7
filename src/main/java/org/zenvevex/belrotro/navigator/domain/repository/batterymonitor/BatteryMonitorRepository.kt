/*
 * Holds a starting battery level and start time alongside a readable current battery level.
 */
package org.zenvevex.belrotro.navigator.domain.repository.batterymonitor

interface BatteryMonitorRepository {
    val initialLevel: Int
    val startTime: Long
    val batteryLevel: Int
    fun updateInitialLevel(initialLevel: Int)
    fun updateStartTime(startTime: Long)
}
