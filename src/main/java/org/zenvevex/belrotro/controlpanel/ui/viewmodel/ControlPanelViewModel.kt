/*
 * Describes the control panel view model contract: UI state, share requests and start progress
 * come out as flows, while route, position, travel mode and route-match updates come in as calls.
 * Outer events leave through a single optional callback.
 */
package org.zenvevex.belrotro.controlpanel.ui.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.NavigationRouteMatch
import org.zenvevex.belrotro.controlpanel.ui.viewmodel.state.ControlPanelStateManager
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import routing.RouteInfo
import settings.RouteSetting
import unnamed.ControlPanelUiState
import uistate.ShareEta

interface ControlPanelViewModel : BaseViewModel, ControlPanelStateManager {
    val controlPanelUiStateFlow: StateFlow<ControlPanelUiState>
    /**
     * A SharedFlow has no required current value, unlike the StateFlows here.
     */
    val shareEtaFlow: SharedFlow<ShareEta>
    val controlPanelOuterEventListener: ((ControlPanelOuterEvent) -> Unit)?
    val startNavigationProgressFlow: StateFlow<Int>

    /**
     * The type allows null; the current value is readable through controlPanelOuterEventListener.
     */
    fun setControlPanelOuterEventListener(listener: ((ControlPanelOuterEvent) -> Unit)?)
    fun onRouteSettingRerouteResult(rerouted: Boolean, routeSetting: RouteSetting)
    fun setIsCar(bool: Boolean)
    fun setIsPedestrian(bool: Boolean)
    /**
     * Adds travel-mode flags and walk-way route info to the model's latitude, longitude and
     * address parameters.
     */
    fun onRouteUpdate(
        latitude: Double,
        longitude: Double,
        isWalkWay: Boolean,
        walkWayMetaData: RouteInfo,
        isNotCar: Boolean,
        isXDrive: Boolean,
        address: String?,
    )

    fun setNavigationProgress(latitude: Double, longitude: Double)
    fun setRouteMatchState(state: NavigationRouteMatch?)
}
