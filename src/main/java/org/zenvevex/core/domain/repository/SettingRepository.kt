/*
 * Settings contract. Route, alert and map-mode values are read as StateFlows and reloaded by the
 * refresh calls. Route options and map mode are changed through the setters, and the VPN, driver
 * and incognito flags are plain reads.
 */
package org.zenvevex.core.domain.repository

import kotlinx.coroutines.flow.StateFlow

import unnamed.AlertSetting
import settings.MapMode
import settings.RouteSetting

interface SettingRepository {
    fun setStraightRouteEnabled(enabled: Boolean)

    val routeSettingFlow: StateFlow<RouteSetting>
    val alertSettingFlow: StateFlow<AlertSetting>
    val mapModeFlow: StateFlow<MapMode>

    fun setNoRouteSettingEnabled(enabled: Boolean)
    fun setIsLimitedAirPollutionZoneEnabled(enabled: Boolean)
    fun setIsLimitedTrafficZoneEnabled(enabled: Boolean)
    fun setIsTollEnabled(enabled: Boolean)

    fun setMapMode(mode: MapMode)
    fun refreshAlertSettings()
    fun refreshRouteSettings()

    val isVpnActive: Boolean
    val isDriver: Boolean
    val isIncognitoEnabled: Boolean
}
