/*
 * Speed-control view model contract: exposes UI state as a StateFlow, accepts speed and navigation
 * route and progress from the host, and inherits show gating and action dispatch from
 * SpeedControlStateManager.
 */
package org.zenvevex.belrotro.speedcontrol.ui.veiwmodel

import kotlinx.coroutines.flow.StateFlow
import speedcontrolui.SpeedControlUiState
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.speedcontrol.ui.veiwmodel.state.SpeedControlStateManager
import unnamed.NavigatorStep

interface SpeedControlViewModel : BaseViewModel, SpeedControlStateManager {

    /**
     * A StateFlow always holds a current value, so new collectors receive the latest state
     * immediately.
     */
    val speedControlUiStateFlow: StateFlow<SpeedControlUiState>

    fun setSpeed(speedInKph: Float)
    fun setNavigationRouteSteps(routeSteps: List<NavigatorStep>)
    fun setNavigationProgress(routeStepIndex: Int, routeStepProgress: Double)
}
