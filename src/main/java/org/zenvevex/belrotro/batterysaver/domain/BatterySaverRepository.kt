/*
 * Joins stored preferences and battery condition with in-memory state behind one interface. The
 * confirmation prompt and active flag are StateFlows with explicit setters. Beep sounds go out as
 * a SharedFlow of Uris, with updateBeepUri as the matching input.
 */
package org.zenvevex.belrotro.batterysaver.domain

import android.net.Uri
import beepuri.BeepUriUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BatterySaverRepository {
    val isBatterySaverEnable: Boolean
    val isKeepActiveOnPowerConnected: Boolean
    var isActiveManually: Boolean
    val isLowBattery: Boolean
    val isPowerConnected: Boolean
    val isKeepActiveOnPowerConnectedFlow: Flow<Boolean>
    val isBatterySaverEnableFlow: Flow<Boolean>
    val isActiveManuallyFlow: Flow<Boolean>
    val isLowBatteryFlow: Flow<Boolean>
    val isPowerConnectedFlow: Flow<Boolean>
    val askingBatterySaverConfirm: StateFlow<Boolean>
    fun setAskingBatterySaverConfirm(isAsking: Boolean)
    val isBatterySaverActive: StateFlow<Boolean>
    val beepUriFlow: SharedFlow<Uri>
    fun setIsBatterySaverActive(isActive: Boolean)
    fun updateBeepUri(beepUriUpdate: BeepUriUpdate)
}
