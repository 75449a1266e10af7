/*
 * Callbacks that tell an outside owner the suggestion was shown or hidden.
 */
package org.zenvevex.belrotro.routesuggestion.ui.viewmodel.state

interface RouteSuggestionOuterStateChangeListener {
    fun onHideRouteSuggestion()
    fun onShowRouteSuggestion()
}
