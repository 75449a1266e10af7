/*
 * State controls shared by the suggestion view model. The host sets the nullable listeners to get
 * show/hide changes and events, and sends actions.
 */
package org.zenvevex.belrotro.routesuggestion.ui.viewmodel.state

import unnamed.RouteSuggestionEvent
import org.zenvevex.belrotro.routesuggestion.ui.viewmodel.RouteSuggestionAction

interface RouteSuggestionStateManager {
    var routeSuggestionOuterStateChangeListener: RouteSuggestionOuterStateChangeListener?
    var routeSuggestionOuterEventListener: ((RouteSuggestionEvent) -> Unit)?
    fun onAction(action: RouteSuggestionAction)
    /**
     * Gating flags that the host can change at any time, independent of actions.
     */
    fun setShowingAllowed(isAllowed: Boolean)
    fun setBatterySaverEnabled(isEnabled: Boolean)
}
