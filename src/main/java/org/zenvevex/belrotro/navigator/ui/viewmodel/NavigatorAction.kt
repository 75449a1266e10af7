/*
 * Defines the closed set of values that navigator views hand to NavigatorViewModel.onAction; since
 * the interface is sealed, the compiler knows every subtype, so a when over an action can be
 * exhaustive without an else branch.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

import vs.RoutesInfo
import bj.RouteSetting
import org.zenvevex.belrotro.navigator.ui.viewmodel.state.navstate.NavigatorUI
import sp.MapCameraConfig
import ue.Coordinate

/**
 * Actions that can be submitted by navigator views to view model
 */
sealed interface NavigatorAction {
    /**
     * Events with no payload are singleton objects, so each one has a single instance and can be
     * matched with is or equality.
     */
    object BackPressed : NavigatorAction
    object LayersClicked : NavigatorAction
    object MapDragged : NavigatorAction
    object LocationButtonClicked : NavigatorAction
    object MapTouched : NavigatorAction
    object SettingsClicked : NavigatorAction
    object ExitClicked : NavigatorAction
    object MuteClicked : NavigatorAction
    object NextStepClicked : NavigatorAction
    object RecenterClicked : NavigatorAction
    object NightModeToggled : NavigatorAction

    /**
     * Events with a payload are data classes, so two actions with equal fields are equal.
     */
    data class NavigatorUIChanged(val navigatorUI: NavigatorUI) : NavigatorAction
    data class InfoboxStateChanged(val isShowing: Boolean) : NavigatorAction
    data class AlterRoutesStateChanged(val isShowing: Boolean) : NavigatorAction

    /**
     * The address and destinationPoiId may be null, and routeIndex is not range-checked here.
     */
    data class RoutesInfoChanged(
        val routesInfo: RoutesInfo,
        val routeIndex: Int,
        val address: String?,
        val destinationPoiId: String?,
    ) : NavigatorAction
    data class OrientationChanged(val orientation: Int) : NavigatorAction
    /**
     * The poiHashId is optional, while MiddleDestinationSelected carries only a coordinate.
     */
    data class NewDestinationSelected(val coordinate4326: Coordinate, val poiHashId: String?) :
        NavigatorAction
    data class MiddleDestinationSelected(val coordinate4326: Coordinate) : NavigatorAction
    data class CameraChanged(val mapCameraConfig: MapCameraConfig) : NavigatorAction
    data class RouteSettingChangeRequest(val newRouteSetting: RouteSetting) : NavigatorAction
}
