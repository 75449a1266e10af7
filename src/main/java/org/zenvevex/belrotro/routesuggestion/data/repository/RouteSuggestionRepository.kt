/*
 * Contract for requesting a route suggestion and keeping the latest one. getRouteSuggestion
 * returns nothing, so callers read results through routeSuggestionObservable, which
 * updateRouteSuggestion can also set to null.
 */
package org.zenvevex.belrotro.routesuggestion.data.repository

import org.zenvevex.belrotro.routing.RoutingType
import bj.RouteSetting
import org.zenvevex.belrotro.core.common.Observable
import z10.RouteSuggestion

interface RouteSuggestionRepository {

    suspend fun getRouteSuggestion(
        routingType: RoutingType,
        sessionData: String,
        currentEta: Long,
        routeSetting: RouteSetting
    )

    val routeSuggestionObservable: Observable<RouteSuggestion?>

    /**
     * Kept alongside the suggestion and changed only through updateStartNavigationTime.
     */
    val startNavigationTime: Long

    fun updateStartNavigationTime(time: Long)

    fun updateRouteSuggestion(suggestion: RouteSuggestion?)

}
