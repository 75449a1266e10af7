package org.zenvevex.belrotro.navigator.domain.model

import setting.RouteSetting
import navigation.NavigationRouteUpdate
import org.zenvevex.belrotro.core.common.Observable
import reroute.RouteUpdateRequestReason
import reroute.RouteUpdateResultReason
import unnamed.Coordinate4326
import closedroad.PendingClosedRoadInfo
import unnamed.LocationStatus
import location.NavigationLocation

/**
 * Route checks, route updates, closed-road confirmation and the reason handler suspend and must
 * run inside a coroutine. Destination selection, fetch failure, setting changes, logging, clear
 * and location updates are plain calls. The periodic check stream is Int? here, while
 * RerouteRepository exposes it as non-null Int. userChangedRouteSetting returns a Boolean that
 * callers receive.
 */
interface RerouteModel {
    /** Stream emitting the reason why a route update is required. */
    val routeUpdateReasonObservable: Observable<RouteUpdateRequestReason>

    /** Stream triggering an immediate online route check. */
    val triggerOnlineRouteCheckObservable: Observable<Unit>

    /** Stream providing closed road information that needs confirmation. */
    val pendingClosedRoadInfoObservable: Observable<PendingClosedRoadInfo?>

    /** Stream emitting the periodic route check interval in seconds. */
    val triggerPeriodicRouteCheckObservable: Observable<Int?>

    /** Currently active route setting for navigation. */
    val routeSetting: RouteSetting

    /** Called when the navigation route is updated, with the reason of the update. */
    suspend fun navigationRouteUpdated(
        navigatorRoute: NavigationRouteUpdate,
        updateRouteResultReason: RouteUpdateResultReason
    )

    /** Performs an online route check. */
    suspend fun startOnlineRouteCheck()

    /** Confirms to navigate to a pending closed road. */
    suspend fun onNavigateToClosedRoadConfirmed()

    /** Starts periodic route check with the provided interval in seconds. */
    suspend fun startPeriodicRouteCheck(periodicCheckIntervalInSeconds: Int)

    /** Reacts to a new destination selection event. */
    fun newDestinationSelected(destinationCoordinate: Coordinate4326, streetName: String?)

    /** Reacts to a middle destination selection event. */
    fun middleDestinationSelected(destinationCoordinate: Coordinate4326)

    /** Handles navigation route fetch failure according to the reason and exception. */
    fun onRouteFetchFailed(routeUpdateReason: RouteUpdateRequestReason, exception: Exception?)

    /** Notifies that the reason for route update has been determined. */
    suspend fun onHavingReasonForRouteUpdate(updateRouteRequestReason: RouteUpdateRequestReason)

    /** Informs the model that the user changed route setting. */
    fun userChangedRouteSetting(routeSetting: RouteSetting): Boolean

    /** Logs offline route-related data. */
    fun offlineLog(tag: String, message: String)

    /** Clears route-related state. */
    fun clear()

    /** Called when the navigation location or the location status is updated. */
    fun navigationLocationUpdated(
        navigationLocation: NavigationLocation,
        locationStatus: LocationStatus
    )
}
