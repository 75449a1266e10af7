/*
 * Contract for the takeover view model. It publishes the current UI state as a StateFlow and
 * one-off UI events as a SharedFlow. It receives navigation progress, location status and route
 * updates as inputs, and inherits the show controls and action handling of TakeoverStateManager.
 */
package org.zenvevex.belrotro.takeover.ui.viewmodel

import org.zenvevex.belrotro.routing.RoutingType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.takeover.ui.viewmodel.state.TakeoverStateManager
import event.TakeoverUiEvent
import unnamed.TakeoverUiState
import unnamed.Coordinate4326
import unnamed.LocationStatus
import navigation.NavigationRouteMatch
import unnamed.NavigatorStep

internal interface TakeoverViewModel : BaseViewModel, TakeoverStateManager {

    val takeoverUiStateFlow: StateFlow<TakeoverUiState>

    val takeoverUiEventFlow: SharedFlow<TakeoverUiEvent>

    /**
     * Nullable callback for events meant for outside the view; while it is null, those events have
     * no receiver.
     */
    var takeoverOuterEventListener: ((TakeoverOuterEvent) -> Unit)?

    fun setNavigationProgress(
        userLocation: Coordinate4326,
        nextPoint: Coordinate4326,
        distance: Float,
        duration: Double,
        match: NavigationRouteMatch,
    )

    fun setLocationStatus(locationStatus: LocationStatus)

    fun setNavigationRoute(
        innerRoutes: List<NavigatorStep>,
        routingType: RoutingType,
        routeId: String,
        isRerouting: Boolean,
    )
}
