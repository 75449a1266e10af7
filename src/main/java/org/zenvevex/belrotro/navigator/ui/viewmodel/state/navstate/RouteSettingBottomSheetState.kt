/*
 * Holds the route-setting bottom sheet as hidden or showing; only SHOW carries data (the setting,
 * an optional one to focus, optional zone items, dynamic-route UI state).
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate

import routesettingui.DynamicRouteUiState
import routesettingui.RouteSettingZoneItems

import routesetting.RouteSetting

sealed class RouteSettingBottomSheetState {
    data class SHOW(
        val routeSetting: RouteSetting,
        val routeSettingToFocus: RouteSetting?,
        val routeSettingZoneItems: RouteSettingZoneItems?,
        val dynamicRouteUiState: DynamicRouteUiState
    ) : RouteSettingBottomSheetState()

    object HIDE : RouteSettingBottomSheetState()
    val isShowing: Boolean
        get() = this is SHOW
}
