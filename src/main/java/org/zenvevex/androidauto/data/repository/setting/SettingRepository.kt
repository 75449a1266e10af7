/*
 * Exposes sound and route-preference settings as StateFlow values, so readers always get a current
 * value and later changes.
 */
package org.zenvevex.androidauto.data.repository.setting

import kotlinx.coroutines.flow.StateFlow
import model.SoundSetting

interface SettingRepository {

    val soundSettingState: StateFlow<SoundSetting>

    val isRouteSettingTrafficEnabled: StateFlow<Boolean>

    val isRouteSettingAirPollutionEnabled: StateFlow<Boolean>

    val isRouteSettingTollEnabled: StateFlow<Boolean>

    /**
     * Each flow above is paired with a setter below that takes the new value.
     */
    val isDriver: StateFlow<Boolean>

    fun setSoundSettingState(value: SoundSetting)

    fun setRouteSettingTrafficEnabled(value: Boolean)

    fun setRouteSettingAirPollutionEnabled(value: Boolean)

    fun setRouteSettingTollEnable(value: Boolean)

    fun setIsDriver(value: Boolean)
}
