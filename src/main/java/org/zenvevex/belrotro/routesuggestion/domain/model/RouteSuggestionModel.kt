/*
 * Domain-level contract that takes a navigation route update as a suspend call and shows the
 * outcome through routeSuggestionObservable and startNavigationTime.
 */
package org.zenvevex.belrotro.routesuggestion.domain.model

import org.zenvevex.belrotro.routing.RoutingType
import bj.RouteSetting
import org.zenvevex.belrotro.core.common.Observable
import z10.RouteSuggestion

interface RouteSuggestionModel {

    /**
     * Its parameters match the repository's getRouteSuggestion.
     */
    suspend fun navigationRouteUpdated(
        routingType: RoutingType,
        sessionData: String,
        currentEta: Long,
        routeSetting: RouteSetting
    )

    val routeSuggestionObservable: Observable<RouteSuggestion?>

    val startNavigationTime: Long

}
