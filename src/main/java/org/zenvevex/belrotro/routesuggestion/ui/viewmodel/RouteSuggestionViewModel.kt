/*
 * View model contract that joins BaseViewModel with the suggestion state manager, so one object
 * takes actions, listeners and gating flags.
 */
package org.zenvevex.belrotro.routesuggestion.ui.viewmodel

import org.zenvevex.belrotro.routing.RoutingType
import bj.RouteSetting
import j20.RouteSuggestionUiState
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.routesuggestion.ui.viewmodel.state.RouteSuggestionStateManager
import z10.RouteSuggestion

interface RouteSuggestionViewModel : BaseViewModel, RouteSuggestionStateManager {

    fun showRouteSuggestion(
        routeSuggestion: RouteSuggestion?
    )

    /**
     * Not suspend, unlike RouteSuggestionModel.navigationRouteUpdated, so it can be called outside
     * a coroutine.
     */
    fun navigationRouteUpdated(
        routingType: RoutingType,
        sessionData: String,
        currentEta: Long,
        routeSetting: RouteSetting
    )

    /**
     * A StateFlow always holds a current value, so collectors get the latest UI state at once.
     */
    val routeSuggestionUiStateFlow: StateFlow<RouteSuggestionUiState>

}
