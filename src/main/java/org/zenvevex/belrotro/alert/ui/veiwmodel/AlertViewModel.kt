/*
 * Declares what an alert view model offers: alert UI state and snapped alerts as state flows, and
 * visited alerts keyed by Long.
 */
package org.zenvevex.belrotro.alert.ui.veiwmodel

import org.zenvevex.belrotro.routing.RoutingType
import alertmodel.SnappedAlert
import alertmodel.VisitedAlert
import alertui.AlertUiState
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.alert.ui.veiwmodel.state.AlertStateManager
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import geometry.Coordinate
import unnamed.LocationStatus
import navigator.NavigatorStep

interface AlertViewModel : BaseViewModel, AlertStateManager {
    val alertUiStateFlow: StateFlow<AlertUiState?>
    val snappedAlertsStateFlow: StateFlow<List<SnappedAlert>?>
    val visitedAlertList: Map<Long, VisitedAlert>

    /**
     * It takes location status, route steps with routing type and route id, and progress updates
     * as inputs.
     */
    fun setLocationStatus(status: LocationStatus)
    fun setNavigationRoute(steps: List<NavigatorStep>, routingType: RoutingType, routeId: String)
    fun setNavigationProgress(distance: Double, coordinate: Coordinate, bearing: Float, speed: Float)
}
