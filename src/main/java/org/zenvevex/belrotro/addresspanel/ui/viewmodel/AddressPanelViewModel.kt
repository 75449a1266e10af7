/*
 * Contract for the address panel view model. It inherits the state-manager operations and exposes
 * panel UI state as a StateFlow, which is fed by setters for navigation progress, route steps,
 * travel mode and route match.
 */
package org.zenvevex.belrotro.addresspanel.ui.viewmodel

import routing.RouteStep

import kotlinx.coroutines.flow.StateFlow

import org.zenvevex.belrotro.addresspanel.ui.viewmodel.state.AddressPanelStateManager
import org.zenvevex.belrotro.core.common.base.BaseViewModel

import panelstate.AddressPanelUiState

import navigation.NavigationRouteMatch

internal interface AddressPanelViewModel : BaseViewModel, AddressPanelStateManager {

    val addressPanelUiStateFlow: StateFlow<AddressPanelUiState>

    fun setNavigationProgress(progress: Int, duration: Double)

    fun setNavigationRouteSteps(steps: List<RouteStep>)

    fun setIsPedestrian(isPedestrian: Boolean)

    /**
     * Accepts null as well as a route match.
     */
    fun setRouteMatchState(routeMatch: NavigationRouteMatch?)
}
