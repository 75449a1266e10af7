/*
 * Radar view model contract that joins the base view model and the radar state manager. It exposes
 * UI state and snapped radars as StateFlows and accepts route and progress updates.
 */
package org.zenvevex.belrotro.radar.ui.viewmodel

import unnamed.RadarItem
import org.zenvevex.belrotro.routing.RoutingType
import radarstate.RadarUiState
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.radar.ui.viewmodel.state.RadarStateManager
import unnamed.NavigatorStep

interface RadarViewModel : BaseViewModel,RadarStateManager {
    val radarUiStateFlow: StateFlow<RadarUiState>
    /**
     * Both the list and its items are nullable, so collectors must handle either being null.
     */
    val snappedRadarsStateFlow: StateFlow<List<RadarItem?>?>

    fun setNavigationProgress (traveledDistance : Double)
    /**
     * Accepts steps with nullable entries, unlike RadarModel.navigationRouteUpdated, which takes
     * non-null steps.
     */
    fun setNavigationRoute (steps : List<NavigatorStep?>, routingType: RoutingType, routeId : String)
}
