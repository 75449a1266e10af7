/*
 * Domain contract for takeovers. Three observables publish the candidate takeover, the active
 * takeover and the active message. Suspend calls and plain calls feed in route, progress, location
 * and rerouting changes, along with banner showing, removal and clicks.
 */
package org.zenvevex.belrotro.takeover.domain.model

import org.zenvevex.belrotro.routing.RoutingType
import snapping.SnappedTakeover
import unnamed.ActiveTakeover
import takeoverstate.RemovedTakeover
import org.zenvevex.belrotro.core.common.Observable
import unnamed.Coordinate4326
import unnamed.LocationStatus
import navigation.NavigationRouteMatch
import unnamed.NavigatorStep

interface TakeoverModel {
    val candidateTakeoverObservable: Observable<SnappedTakeover>
    val activeTakeoverObservable: Observable<ActiveTakeover>
    val activeMessageObservable: Observable<String>

    suspend fun candidateTakeOverChanged(snappedTakeover: SnappedTakeover)
    fun isReroutingChanged(isRerouting: Boolean)
    fun locationStatusChanged(locationStatus: LocationStatus)
    /**
     * On each progress update it takes a nullable candidate split point along with the current
     * location, traveled speed, traveled length and route match.
     */
    fun navigationProgressUpdated(
        candidateSplit: Coordinate4326?,
        location: Coordinate4326,
        traveledSpeed: Float,
        traveledLength: Double,
        navigationRouteMatch: NavigationRouteMatch
    )

    /**
     * Because it suspends, it must run inside a coroutine; it receives the route steps with the
     * routing type, the session id and whether the route is online.
     */
    suspend fun navigationRouteUpdated(
        navigatorSteps: List<NavigatorStep>,
        routingType: RoutingType,
        routingSessionId: String,
        isOnlineRoute: Boolean
    )

    fun onTakeoverShowed(index: Int)

    fun removeCandidateTakeover()

    fun removeActiveTakeover(removedTakeover: RemovedTakeover)

    fun takeoverBannerClicked()

    suspend fun updateTakeoverMessageFromUrl(url: String)
}
