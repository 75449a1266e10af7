/*
 * Holds the navigator's shared state: locations, progress, arrival state, nearness to destination,
 * spoof, pending closed road, network location, steps and route. Each is written through update…
 * methods and read through observables, flows or direct properties. Route results enter through
 * navigationRouteReceived together with a result reason. Failures enter through
 * setNavigatorRouteFetchFailed with a request reason. The two event flows carry nullable
 * route-updated and route-update-failed events.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import navigation.DestinationArriveState
import navigation.NavigationProgress
import navigation.NavigationRouteUpdate
import navigation.NavigatorOnlineConfig
import navigation.RerouteBeep
import event.RouteUpdateFailedEvent
import event.RouteUpdatedEvent
import navigation.Spoof
import org.zenvevex.belrotro.core.common.Observable
import reroute.RouteUpdateRequestReason
import reroute.RouteUpdateResultReason
import unnamed.NavigatorLocation
import closedroad.PendingClosedRoadInfo
import location.NavigationLocation
import unnamed.NavigatorStep

interface NavigatorRepository {
    val navigationLocationObservable : Observable<NavigationLocation>
    val navigationLocationWithoutZeroFilterObservable : Observable<NavigationLocation>
    /**
     * Exposed as a MutableList, so callers can change the history directly as well as through
     * addToFirstOfLocationHistory, removeOldestLocationFromHistory and clearLocationHistory.
     */
    val navigationLocationHistory : MutableList<NavigationLocation>
    val navigationProgressObservable : Observable<NavigationProgress>
    val navigatorOnlineConfig: NavigatorOnlineConfig

    val currentNavigatorStep: NavigatorStep?
    val navigatorSteps: List<NavigatorStep>
    val destinationArriveStateObservable : Observable<DestinationArriveState>
    val isNearToDestinationObservable : Observable<Boolean>
    val spoofObservable: Observable<Spoof?>
    val navigatorRoute: NavigationRouteUpdate?
    val pendingClosedRoadInfoObservable: Observable<PendingClosedRoadInfo?>
    val golbargiLoyaltyCounter : Int
    val routeUpdatedEventFlow : Flow<RouteUpdatedEvent?>
    val routeUpdateFailedEventFlow : Flow<RouteUpdateFailedEvent?>
    val networkLocation: Observable<NavigatorLocation?>
    /**
     * Direct read of the network location, which is also observable through networkLocation; both
     * are nullable.
     */
    val networkLocationValue: NavigatorLocation?
    val spoofMessage: String
    val spoofLog: String
    val isSpoof : Boolean
    val rerouteBeepUriFlow : SharedFlow<Uri>

    fun updateDestinationArriveState(destinationArriveState: DestinationArriveState)
    fun updateNavigationProgress(navigationProgress: NavigationProgress)
    fun updateNavigationLocation(navigationLocation: NavigationLocation)
    fun updateWithoutZeroFilterNavigationLocation(navigationLocation: NavigationLocation)
    fun updateNavigatorOnlineConfig(onlineConfig: NavigatorOnlineConfig)
    fun updateIsNearToDestination(isNearToDestination: Boolean)
    fun updateSpoof(spoof: Spoof)
    fun updatePendingClosedRoadInfo(pendingClosedRoadInfo: PendingClosedRoadInfo?)
    fun updateGolbargiLoyaltyCounter(golbargiLoyaltyCounter : Int)
    /**
     * Suspends, so route results must be delivered from a coroutine, along with the result reason.
     */
    suspend fun navigationRouteReceived(
        navigatorRoute: NavigationRouteUpdate,
        reason: RouteUpdateResultReason
    )
    /**
     * Failure path that pairs the request reason with a nullable exception, so a failure can be
     * reported without one.
     */
    fun setNavigatorRouteFetchFailed(
        updateRouteRequestReason: RouteUpdateRequestReason,
        exception: Exception?
    )
    fun updateNetworkLocation(networkLocation: NavigatorLocation)
    fun updateRerouteBeepUri(rerouteBeep: RerouteBeep)
    fun addToFirstOfLocationHistory(navigationLocation: NavigationLocation)
    fun removeOldestLocationFromHistory()
    fun clearLocationHistory()
    fun updateNavigationRoute(navigatorRoute: NavigationRouteUpdate)
}
