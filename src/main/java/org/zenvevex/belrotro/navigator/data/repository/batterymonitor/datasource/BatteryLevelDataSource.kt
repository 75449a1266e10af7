/*
 * Exposes the current battery level as an integer for implementations to supply.
 */
package org.zenvevex.belrotro.navigator.data.repository.batterymonitor.datasource

interface BatteryLevelDataSource {
    val batteryLevel: Int
}
