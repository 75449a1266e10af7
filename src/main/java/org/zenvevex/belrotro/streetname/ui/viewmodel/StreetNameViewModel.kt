/*
 * The view model joins the base view-model contract and the street-name state-manager setters. It
 * publishes UI state as a StateFlow, which is fed by navigation progress, an optional route match
 * and route steps.
 */
package org.zenvevex.belrotro.streetname.ui.viewmodel

import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.belrotro.core.common.base.BaseViewModel
import org.zenvevex.belrotro.streetname.ui.viewmodel.state.StreetNameStateManager
import navigation.NavigationRouteMatch
import streetnameui.StreetNameUiState

interface StreetNameViewModel : BaseViewModel, StreetNameStateManager {
    /**
     * A StateFlow always holds a current value, so a new collector receives the latest state
     * straight away.
     */
    val streetNameUiStateFlow: StateFlow<StreetNameUiState>

    fun setNavigationProgress(navigationProgress: Int)
    fun setNavigationRouteMatch(navigationRouteMatch: NavigationRouteMatch?)
    fun setNavigationRouteSteps(routeSteps: List<String>)
}
