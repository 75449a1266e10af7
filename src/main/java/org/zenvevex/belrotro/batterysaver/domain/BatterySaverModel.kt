/*
 * Sets out the battery saver contract used by the UI layer. It publishes state as snapshots,
 * Flows, StateFlows for active status and the confirmation prompt, and a SharedFlow of Uris to
 * play. Changes come in through the on… and set… methods.
 */
package org.zenvevex.belrotro.batterysaver.domain

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BatterySaverModel {
    val isBatterySaverEnable: Boolean
    val isBatterySaverEnableFlow: Flow<Boolean>
    val isBatterySaverActive: StateFlow<Boolean>
    val playUriFlow: SharedFlow<Uri>
    val isKeepActiveOnPowerConnectedFlow: Flow<Boolean>
    fun askingBatterySaverConfirm(): StateFlow<Boolean>

    fun onEnableChanged()
    fun setIsActiveSessionOnly(sessionOnly: Boolean)
    fun askingBatterySaverTriggered()
    fun setActiveManually(active: Boolean)
    fun onKeepActiveOnPowerConnectedChanged()

    val isLowBattery: Boolean
    val isLowBatteryFlow: Flow<Boolean>
    val isPowerConnectedFlow: Flow<Boolean>
    /**
     * Battery and power changes are pushed in here, separately from the low-battery and power
     * flows read above.
     */
    fun onLowBatteryChanged(lowBattery: Boolean)
    fun onPowerConnectedChanged(powerConnected: Boolean)
}
