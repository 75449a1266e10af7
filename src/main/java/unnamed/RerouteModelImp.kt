/*
 * Coordinates rerouting for an active navigation session: it exposes the reroute state store's
 * flows, turns location updates into route switches, and turns StableState requests into route
 * fetches. Requests reach onHavingReasonForRouteUpdate, which applies states that already carry a
 * route and sends every other state through processRouteFetchRequest. That method reads the
 * current location, step and route, picks a fetch method by state, and hands the outcome to
 * handleRouteFetchResult. Successful responses go through the route processor, except periodic
 * checks, which go to the periodic-check handler, and destination changes, which first pass a
 * closed-road check that can park the response in the navigator store until
 * onNavigateToClosedRoadConfirmed runs. Failures emit Idle and record the result in the navigator
 * store.
 */
package unnamed

import java.util.Locale
import timber.log.Timber
import kotlinx.coroutines.flow.Flow

internal class RerouteModelImp(
    private val navigatorStore: Clock6,
    private val routeSource: RouteSource,
    private val rerouteEvents: StateStore,
    private val routeFetcher: RoutingService,
    private val routeSession: LockGuard,
    private val rerouteLogger: Logger7,
    private val analytics: Analytics,
    private val routeStateHolder: RouteDataSource,
    private val autoSwitchChecker: AutoSwitchChecker,
    private val distanceChecker: IconResolver,
    private val locationUpdater: StartPeriodicRouteCheckUseCase,
    private val routeResumer: RouteResumer,
    private val unmatchedLocationFetcher: UnmatchedLocationFetcher,
    private val destinationFetcher: DestinationFetcher,
    private val periodicFetcher: PeriodicFetcher,
    private val onlineCheckFetcher: OnlineCheckFetcher,
    private val routeProcessor: UpdateNavigationRouteByRoutesInfoUseCase,
    private val routeUpdateHandler: MessageSender,
    private val routeSettingsHandler: HandlePeriodicRouteCheckUseCase,
    private val routeOptionsStore: RouteOptionsStore,
    private val routeMatchNotifier: RouteMatchNotifier,
    private val rerouteDecider: RerouteDecider,
    private val routeDestinationTracker: RouteDestinationTracker,
    private val rerouteStatusPolicy: ClosedRoadPolicy
) : RerouteModel {

    override fun getCurrentRoutingPoint(): RoutingPoint =
        rerouteEvents.getRoutingPoint()

    override fun getRouteUpdates(): Flow<Unit> = rerouteEvents.observeUpdates()

    override fun getNavigationLocations(): Flow<DataBundle> = navigatorStore.dataFlow()

    override fun clear() {
        routeSession.reset()
    }

    override fun getRouteDistances(): Flow<Int> = rerouteEvents.observeSpeedLimit()

    override fun getRouteChanges(): Flow<StableState> = rerouteEvents.observeState()

    /**
     * Passes the pending response's route id to the route source as the selected route before
     * clearing the response; with no pending response, only the clear happens.
     */
    override fun releaseCurrentRoute() {
        navigatorStore.routeResponseFlow().value?.let { response ->
            routeSource.setSelectedRouteId(response.info.routeId)
        }
        navigatorStore.setRouteResponse(null)
    }

    override suspend fun onPeriodicRouteCheckConfirmed() {
        // Applies a pending response as a PeriodicCheck update, then clears it in every case; with
        // no pending response nothing is applied.
        navigatorStore.routeResponseFlow().value?.let {
            onSuccessRouteFetch(it, StableState.PeriodicCheck)
        }
        navigatorStore.setRouteResponse(null)
    }

    override fun isRerouteNeeded(routingPoint: RoutingPoint): Boolean {
        // A routing point equal to the stored one returns false without consulting the decider;
        // only a different point is passed on to rerouteDecider.
        val shouldReroute = routingPoint != rerouteEvents.getRoutingPoint()
        return if (shouldReroute) {
            rerouteDecider.shouldReroute(routingPoint)
        } else {
            false
        }
    }

    override suspend fun onSpeedLimitUpdate(speedLimit: Int) {
        locationUpdater.invoke(speedLimit)
    }

    override fun onMiddleDestinationAdded(destination: Coordinate4326) {
        // Only emits a state tagged MIDDLE_DESTINATION with no name; no route is fetched in this
        // method.
        rerouteEvents.emit(
            StableState.DestinationChanged(
                destination,
                DestinationType.MIDDLE_DESTINATION,
                null
            )
        )
    }

    override suspend fun onHavingReasonForRouteUpdate(state: StableState) {
        // RouteUpdated, RouteSelected and RouteSwitched already carry a route, so they are applied
        // or announced without a fetch; every other state goes to processRouteFetchRequest.
        when(state) {
            is StableState.RouteUpdated -> {
                try {
                    routeProcessor.updateRoute(
                        state.response, state, state.routeIndex, state.routeId, state.routeName
                    )
                } catch (e: NavigationException) {
                    // A NavigationException from applying the route is logged as a warning and not
                    // rethrown, so the caller carries on.
                    Timber.w(e)
                }
            }
            is StableState.RouteSelected -> {
                routeUpdateHandler.sendMessage(state.route, NavigationEvent.RouteSelected)
            }
            is StableState.RouteSwitched -> {
                routeUpdateHandler.sendMessage(state.route, NavigationEvent.RouteSwitched)
            }
            else -> processRouteFetchRequest(state)
        }
    }

    override fun onLocationUpdate(location: RouteSegment, source: UpdateChannel) {
        // The checker gets the current distance (null before any progress arrives), the route
        // list, the current index and the settings; a non-null result names the route to switch
        // to.
        val bestRoute = autoSwitchChecker.check(
            location,
            source,
            navigatorStore.progressFlow().value?.distance,
            routeSource.getRoutes(),
            routeSource.getCurrentRouteIndex(),
            navigatorStore.getNavigationSettings()
        )
        bestRoute?.let { route ->
            logRerouteReason(
                "AutoSwitchRoute",
                "Switching from route ${routeSource.getCurrentRoute()?.name} to route ${route.name}. Current distanceToStep: ${location.distance}"
            )
            rerouteEvents.emit(StableState.RouteSwitched(route))
            // Returning here means that, after a switch, the match notifier is not called for this
            // location.
            return
        }
        routeMatchNotifier.onMatch(location, source)
    }

    override fun onNewDestinationAdded(destination: Coordinate4326, poiId: String) {
        // Only the name is set by argument; the destination type is left to DestinationChanged's
        // default, unlike the middle-destination case, which sets it explicitly.
        rerouteEvents.emit(
            StableState.DestinationChanged(
                destination,
                name = poiId
            )
        )
    }

    override fun onRouteSelected(routeName: String) {
        val routes = routeSource.getRoutes() ?: return
        // Does nothing when no routes are loaded or none has the given name; with duplicate names
        // the first match wins.
        val selectedRoute = routes.firstOrNull { it.name == routeName } ?: return
        rerouteEvents.emit(StableState.RouteSelected(selectedRoute))
    }

    override fun onRouteCleared() {
        navigatorStore.setRouteResponse(null)
    }

    override suspend fun onNavigateToClosedRoadConfirmed() {
        // Passes the parked bundle's config and listener to onSuccessRouteFetch as response and
        // state, then clears the parked data whether or not any existed.
        navigatorStore.dataFlow().value?.let {
            onSuccessRouteFetch(it.config, it.listener)
        }
        navigatorStore.setRouteData(
            null
        )
    }

    override suspend fun onNavigationEvent(step: Step, event: NavigationEvent) {
        // Interval and offline handling run only when the location state is ready or lost; the
        // event dispatch below runs regardless.
        if (step.locationState.isReady || step.locationState.isLost) {
            if (step.isOnline) {
                val icon =
                    distanceChecker.resolveIcon(event, step.routeIndex, navigatorStore.getNavigationSettings())
                if (icon != null) {
                    // The resolved value is converted to whole seconds for the interval; a null
                    // result leaves the interval unchanged.
                    rerouteEvents.setIntervalSeconds(icon.toInt())
                }
            } else {
                // An offline step logs the switch to offline and resets the reroute store before
                // the event is dispatched.
                analytics.navigationEventLogger.logRoutingSwitched(NavigationLogEvent.ROUTING_SWITCHED_TO_OFFLINE)
                rerouteEvents.reset()
            }
        }
        when (event) {
            is NavigationEvent.NoUpdate -> onRoutingNoUpdate()
            is NavigationEvent.DestinationChanged -> notifyDestinationEvent(step, event.isMiddle)
            is NavigationEvent.Offline -> onRoutingSwitchedToOffline(step)
            is NavigationEvent.Online -> onRoutingSwitchedToOnline()
            is NavigationEvent.RouteRecalculated -> onRouteRecalculated(step, event.routingPoint)
            else -> Unit
        }
        // Idle is emitted after every event, including ones that fall through to Unit, so the
        // store leaves any in-progress state.
        rerouteEvents.emit(StableState.Idle)
    }

    override suspend fun onRouteStatusCheck() {
        routeResumer.resume()
    }
    private suspend fun fetchRouteForChangeSetting(
        loc: RouteSegment,
        prog: RouteProgress?,
        stp: Step,
        rt: Route,
        rp: RoutingPoint
    ): FetchRouteResult {
        // Pending requests in the store are cleared before the request is built, as in the
        // unmatched-location fetch.
        rerouteEvents.clearPending()

        // The request is built outside the try, so an exception from the builder reaches the
        // caller instead of becoming a failed FetchRouteResult.
        val request = unmatchedLocationFetcher.buildRouteRequest(
            loc, prog, stp, rt, rerouteEvents.getRouteOptions(), rp
        )

        // Any fetch exception is logged and returned as a failed result with a null response,
        // which handleRouteFetchResult sends to handleRouteError.
        return try {
            logRerouteReason("ReasonForReroute", "UserChangeSetting")
            FetchRouteResult(
                true,
                routeFetcher.fetch(request, stp.locationState, rerouteLogger)
            )
        } catch (err: Exception) {
            Timber.e(err)
            FetchRouteResult(false, null, err)
        }
    }

    private suspend fun fetchRouteForDestinationChanged(
        stp: Step,
        loc: RouteSegment,
        dest: Coordinate4326,
        dType: DestinationType?,
        poiId: String?,
        rp: RoutingPoint
    ): FetchRouteResult {
        val request = destinationFetcher.buildRequest(
            stp, loc, dest, dType, poiId, rp
        )

        return try {
            logRerouteReason("ReasonForReroute", "REROUTE_WITH_NEW_DESTINATION")
            logRerouteReason(
                "Destination",
                String.format(Locale.US, "%f, %f", dest.lat, dest.lng)
            )
            FetchRouteResult(
                true,
                routeFetcher.fetch(request, stp.locationState, rerouteLogger)
            )
        } catch (err: Exception) {
            Timber.e(err)
            FetchRouteResult(false, null, err)
        }
    }

    private suspend fun fetchRouteForOnlineRouteCheck(
        loc: RouteSegment,
        stp: Step,
        poi: DestinationPoi,
        rp: RoutingPoint
    ): FetchRouteResult {
        // Here the request is built inside the try, so builder failures also become failed
        // results; fetch gets an extra false argument that the setting, destination and unmatched
        // fetches do not pass.
        return try {
            logRerouteReason("ReasonForReroute", "checkOnlineRoute")
            val request = onlineCheckFetcher.buildOnlineRequest(
                stp, poi, loc, rerouteEvents.getRouteOptions(), rp
            )

            FetchRouteResult(
                true,
                routeFetcher.fetch(request, stp.locationState, rerouteLogger, false),
                null
            )
        } catch (err: Exception) {
            Timber.e(err)
            FetchRouteResult(false, null, err)
        }
    }

    private suspend fun fetchRouteForPeriodicRouteCheck(
        loc: RouteSegment,
        prog: RouteProgress?,
        stp: Step,
        rt: Route,
        rp: RoutingPoint
    ): FetchRouteResult {
        return try {
            // The periodic check is logged and tracked as submitted before the request is built,
            // so a later failure still counts as a submission.
            reportPeriodicRouteCheck()

            val request = periodicFetcher.buildPeriodicRequest(
                loc, prog, stp, rt, rerouteEvents.getRouteOptions(), rp
            )

            FetchRouteResult(
                true,
                routeFetcher.fetch(request, stp.locationState, rerouteLogger, false)
            )
        } catch (err: ChainedException) {
            analytics.routeAnalytics.track(RouteEvent.PERIODIC_ROUTE_RESPONSE_ERROR)
            Timber.e(err)
            FetchRouteResult(false, null, err)
        } catch (err: Exception) {
            analytics.routeAnalytics.track(RouteEvent.PERIODIC_ROUTE_SUCCESS_RESPONSE_PROBLEM)
            Timber.e(err)
            FetchRouteResult(false, null, err)
        }
    }

    private suspend fun fetchRouteForUnmatchedLocation(
        loc: RouteSegment,
        prog: RouteProgress?,
        stp: Step,
        rt: Route,
        rp: RoutingPoint
    ): FetchRouteResult {
        rerouteEvents.clearPending()

        val request = unmatchedLocationFetcher.buildRouteRequest(
            loc, prog, stp, rt, rerouteEvents.getRouteOptions(), rp
        )

        return try {
            logRerouteReason("ReasonForReroute", "LocationNotMatchedToRoute ${loc.location.name}")
            FetchRouteResult(
                true,
                routeFetcher.fetch(request, stp.locationState, rerouteLogger)
            )
        } catch (err: Exception) {
            Timber.e(err)
            FetchRouteResult(false, null, err)
        }
    }

    private fun handleClosedRoadCheck(response: RouteResponse, request: StableState.DestinationChanged): Boolean {
        // Only the first route is checked. A closed route with a first segment has its data
        // parked, Idle emitted, and false returned so the caller skips applying it; a closed route
        // without segment info, or an open route, returns true.
        return if (rerouteStatusPolicy.isClosedRoad(response.routes[0])) {
            val segment = response.routes[0].closeRoad?.segments?.get(0)
            if (segment != null) {
                navigatorStore.setRouteData(DataBundle(segment, response, request))
                rerouteEvents.emit(StableState.Idle)
                false
            } else {
                Timber.w(" Closed Route Info is Null ")
                true
            }
        } else {
            true
        }
    }

    private suspend fun handleRouteFetchResult(
        isSuccess: Boolean, response: RouteResponse?,
        state: StableState, reason: Exception?
    ) {
        // A success flag with a null response is treated as an error.
        if (isSuccess && response != null) {
            if (state is StableState.DestinationChanged) {
                val isSafe = handleClosedRoadCheck(response, state)
                if (isSafe) onSuccessRouteFetch(response, state)
            } else if (state == StableState.PeriodicCheck) {
                // Periodic-check responses are not applied here but handed to the periodic-check
                // handler.
                routeSettingsHandler.invoke(response)
            } else {
                onSuccessRouteFetch(response, state)
            }
        } else {
            handleRouteError(state, reason)
        }
    }

    private fun handleRouteError(changeType: StableState, reason: Exception?) {
        if (changeType == StableState.PeriodicCheck) {
            // For a failed periodic check, the next interval is the RetryException's delay, or
            // else 180 seconds; other states keep their current interval.
            val delay = if (reason is RetryException) {
                reason.getDelaySeconds()
            } else {
                180
            }
            rerouteEvents.setIntervalSeconds(delay)
        }
        // Idle and the failure result are recorded for every failed state, periodic or not.
        rerouteEvents.emit(StableState.Idle)
        navigatorStore.setResult(changeType, reason)
    }

    private fun logRerouteReason(label: String, value: String) {
        rerouteLogger.log(label, value)
    }

    private fun notifyDestinationEvent(stp: Step, isMiddle: Boolean) {
        // Analytics fires only when the location state is ready, with isOnline as the flag; the
        // option update, the DEFAULT routing mode and the reroute notification happen in every
        // case.
        if (stp.locationState.isReady) {
            val toDestination = stp.isOnline
            if (isMiddle) {
                MiddleDestinationEventFunction(
                    analytics.navigationEventLogger
                )
                    .invoke(toDestination)
            } else {
                NewDestinationEventFunction(
                    analytics.navigationEventLogger
                )
                    .invoke(toDestination)
            }
        }
        routeOptionsStore.update(stp.isOnline, true)
        navigatorStore.setRoutingMode(RoutingMode.DEFAULT)
        updateRerouteState()
    }

    private fun onRouteRecalculated(stp: Step, rp: RoutingPoint) {
        routeDestinationTracker.track(rp)
        routeOptionsStore.update(stp.isOnline, false)
        updateRerouteState()
    }

    private fun onRoutingSwitchedToOffline(stp: Step) {
        routeOptionsStore.update(stp.isOnline, false)
        updateRerouteState()
    }

    private fun onRoutingSwitchedToOnline() {
        analytics.navigationEventLogger.logRoutingSwitched(NavigationLogEvent.ROUTING_SWITCHED_TO_ONLINE)
        updateRerouteState()
    }

    private fun reportPeriodicRouteCheck() {
        logRerouteReason("ReasonForReroute", "PeriodicRouteCheck")
        analytics.routeAnalytics.track(
            RouteEvent.PERIODIC_ROUTE_SUBMITTED_REQUEST
        )
    }

    private fun updateRerouteState() {
        val currentRoutes = routeStateHolder.observeRoutes().value
        // A reroute notification is sent only when the current route state is not empty; otherwise
        // these handlers change nothing further.
        if (!currentRoutes.state.isEmpty()) {
            navigatorStore.notifyUpdate(UpdateReason.Reroute)
        }
    }

    private fun onRoutingNoUpdate() {
        updateRerouteState()
    }

    private suspend fun onSuccessRouteFetch(response: RouteResponse, route: StableState) {
        try {
            routeProcessor.updateRoute(response, route)
        } catch (err: NavigationException) {
            Timber.w(err)
        }
    }

    private suspend fun processRouteFetchRequest(event: StableState) {
        // Location, progress, step, route and routing point are read once up front, so every
        // branch below uses the same snapshot.
        val currentLocation = navigatorStore.locationFlow().value
        val routeProgress = navigatorStore.progressFlow().value
        val currentStep = routeSource.getCurrentStep()
        val currentRoute = routeSource.getCurrentRoute()
        val routingPoint = rerouteEvents.getRoutingPoint()

        // Get required data
        val locationData = currentLocation
            ?: run {
            // A missing location is reported as a failure through handleRouteFetchResult, which
            // emits Idle and records the error in the navigator store.
            handleRouteFetchResult(
                false,
                null,
                event,
                IllegalStateException("Null navigationLocation")
            )
            return
        }

        val stepData = currentStep
        val routeData = currentRoute
        val routeInfo = if (stepData == null || routeData == null) {
            // A missing step or route is reported the same way, before any fetch is attempted.
            handleRouteFetchResult(
                false,
                null,
                event,
                IllegalStateException("Null navigatorRoute")
            )
            return
        } else {
            // States with no fetch branch yield null and are dropped without emitting Idle or
            // recording a result.
            when (event) {
                is StableState.SpeedLimit -> fetchRouteForChangeSetting(
                    locationData, routeProgress, stepData, routeData, event.routingPoint
                )
                // SpeedLimit uses the routing point carried by the event; every other branch uses
                // the stored routing point.
                StableState.UnmatchedLocation -> fetchRouteForUnmatchedLocation(
                    locationData, routeProgress, stepData, routeData, routingPoint
                )
                StableState.PeriodicCheck -> fetchRouteForPeriodicRouteCheck(
                    locationData, routeProgress, stepData, routeData, routingPoint
                )
                is StableState.DestinationChanged -> fetchRouteForDestinationChanged(
                    stepData, locationData, event.latLng, event.type, event.name, routingPoint
                )
                // The online check targets the current route's destination POI instead of a new
                // destination.
                StableState.OnlineCheck -> fetchRouteForOnlineRouteCheck(
                    locationData, stepData, routeData.destinationPoi, routingPoint
                )
                else -> null
            }
        }

        // Process result
        routeInfo?.let { handleRouteFetchResult(it.isSuccess, it.routeInfo, event, it.exception) }
    }
}
