/*
 * Battery condition, low battery and power connected, each given as a current value and as a Flow.
 */
package org.zenvevex.belrotro.batterysaver.data.datasource

import kotlinx.coroutines.flow.Flow

interface BatteryStateDataSource {
    val isLowBattery: Boolean
    val isLowBatteryFlow: Flow<Boolean>
    val isPowerConnected: Boolean
    val isPowerConnectedFlow: Flow<Boolean>
}
