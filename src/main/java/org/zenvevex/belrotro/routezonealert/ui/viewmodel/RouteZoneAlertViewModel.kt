/*
 * View model contract for zone alerts that joins BaseViewModel with RouteZoneAlertStateManager.
 * Route hazard flags come in through setRouteZoneInfo. The UI reads routeZoneAlertUiStateFlow.
 */
package org.zenvevex.belrotro.routezonealert.ui.viewmodel

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.routezonealert.ui.viewmodel.state.RouteZoneAlertStateManager
import q20.RouteZoneAlertUiState

interface RouteZoneAlertViewModel : BaseViewModel, RouteZoneAlertStateManager {

    val routeZoneAlertUiStateFlow: StateFlow<RouteZoneAlertUiState>

    /**
     * Takes all six hazard flags in one call, so each call replaces the full set.
     */
    fun setRouteZoneInfo(
        hasCameraInRoute: Boolean,
        hasPoliceInRoute: Boolean,
        hasTrafficPlanInRoute: Boolean,
        hasDangerAreaInRoute: Boolean,
        hasAccidentInRoute: Boolean,
        hasRoadWorkInRoute: Boolean
    )
}
