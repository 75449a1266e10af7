/*
 * Closed set of inputs to onAction, so a when over them can be exhaustive.
 */
package org.zenvevex.belrotro.routesuggestion.ui.viewmodel

sealed interface RouteSuggestionAction {
    object ShowSuggestionAction : RouteSuggestionAction
    object HideSuggestionAction : RouteSuggestionAction
    object DismissSuggestionAction : RouteSuggestionAction
}
