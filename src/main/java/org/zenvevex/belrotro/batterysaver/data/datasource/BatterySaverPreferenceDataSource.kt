/*
 * Battery saver preferences, each readable as a current value or as a Flow. The enabled and
 * manual-active flags are writable properties, while the power-connected setting has its own
 * setter.
 */
package org.zenvevex.belrotro.batterysaver.data.datasource

import kotlinx.coroutines.flow.Flow

interface BatterySaverPreferenceDataSource {

    var isActiveManually: Boolean

    val isKeepActiveOnPowerConnected: Boolean

    fun setBatterySaverEnableOnPowerConnected(batterySaverEnable: Boolean)

    fun activeManuallyFlow(): Flow<Boolean>

    fun batterySaverEnableOnPowerConnectedFlow(): Flow<Boolean>

    var isBatterySaverEnabled: Boolean

    val isBatterySaverEnabledFlow: Flow<Boolean>
}
