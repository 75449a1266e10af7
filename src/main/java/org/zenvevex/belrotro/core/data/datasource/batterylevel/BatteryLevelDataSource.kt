package org.zenvevex.belrotro.core.data.datasource.batterylevel

/**
 * Data source for battery level.
 */
interface BatteryLevelDataSource {
    /**
     * Returns the current battery level as an integer.
     *
     * @return the current battery level as an integer
     */
    val batteryLevel: Int
}
