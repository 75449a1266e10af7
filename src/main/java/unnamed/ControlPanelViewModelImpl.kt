/*
 * Holds the control panel's UI state in a MutableStateFlow and turns panel events, host callbacks
 * and model flows into atomic state updates, tracking events and one-off effects. Every change
 * except location goes through updateState, which retries a compare-and-set and then passes the
 * old and new state to handleStateChange. handleStateChange notifies the listener on expand or
 * collapse and emits RouteChanged only for routes the model does not already hold. An auto-dismiss
 * coroutine counts countdown from 200 down to 0 while the panel is expanded and then collapses it.
 * Collectors and the timer run in one scope that onCleared cancels.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ControlPanelViewModelImpl(
    private val modelHolder: ControlPanelModelHolder,
    private val eventTracker: EventTracker,
    private val screenTag: String,
    private val routeMapper: RouteMapper,
    private val zoneWarningMapper: ZoneWarningMapper,
    private val etaFormatter: EtaFormatter,
    connectivity: Connectivity,
    dispatcher: CoroutineDispatcher
) : PanelController {

    /**
     * Told of expand and collapse transitions by handleStateChange; cleared in onCleared, so later
     * transitions reach no one.
     */
    override var listener: ControlPanelListener? = null
    /**
     * Receives one-off navigation effects and RouteChanged; every call site uses ?.invoke, so a
     * null callback silently drops the effect.
     */
    override var eventCallback: ((ControlPanelEffect) -> Unit)? = null

    /**
     * The running countdown coroutine, if any; startAutoDismissTimer refuses to start a second one
     * while this is active.
     */
    private var autoDismissJob: Job? = null

    /**
     * The SupervisorJob keeps one failing collector or timer from cancelling its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val disposables = CallbackRegistry()
    /**
     * Set to false after the first onRouteLoaded, so only that call can auto-open the panel.
     */
    private var firstUpdate = true

    override val uiState: MutableStateFlow<ControlPanelUiState> =
        MutableStateFlow(ControlPanelUiState.default)

    override val shareEtaEvents = MutableSharedFlow<ShareEtaEvent>()

    /**
     * Counts down from TIME_BAR_SIZE to 0 while the timer runs and is reset to TIME_BAR_SIZE
     * whenever the timer is cancelled.
     */
    private val countdownState = MutableStateFlow(TIME_BAR_SIZE)
    override val countdown: StateFlow<Int> = countdownState

    init {
        // Each connectivity hint only rewrites isHintShown, through updateState like other
        // changes.
        scope.launch {
            connectivity.hintFlow().collect { hint ->
                updateState { it.applyTrafficData(hint) }
            }
        }
        observeModelStateChange()
    }

    /**
     * Cancels and restarts the auto-dismiss timer.
     */
    private fun restartTimers() {
        // Cancelling first is required because startAutoDismissTimer returns early while a job is
        // still active, so a Choice would otherwise keep the old duration.
        cancelAutoDismissTimer()
        startAutoDismissTimer()
    }

    /**
     * Retries until compareAndSet succeeds, so transform may run more than once and must not have
     * side effects. handleStateChange compares the snapshot that was transformed with the value
     * this call stored.
     */
    private fun updateState(transform: (ControlPanelUiState) -> ControlPanelUiState) {
        val state = uiState
        var status: ControlPanelUiState
        var next: ControlPanelUiState
        do {
            status = state.value
            next = transform(status)
        } while (!state.compareAndSet(status, next))
        // Runs once per successful update, after the new value is visible, so listeners and
        // callbacks read the stored state.
        handleStateChange(status, next)
    }

    /**
     * Returns true for every event except Back, which returns whether a panel was actually
     * collapsed.
     */
    override fun handleAction(action: PanelEvent): Boolean {
        when (action) {
            PanelEvent.ToggleHeader -> if (uiState.value.isExpanded) {
                trackEvent(TrackingEvent.TOUCH_ON_HEADER_TO_CLOSE)
                closeIfOpen()
            } else {
                trackEvent(TrackingEvent.TOUCH_ON_HEADER_TO_OPEN)
                openPanel()
            }

            PanelEvent.Search -> {
                trackEvent(TrackingEvent.CHOOSE_SEARCH)
                closeIfOpen()
                eventCallback?.invoke(ControlPanelEffect.Search)
            }

            PanelEvent.Speaker -> {
                trackEvent(TrackingEvent.CHOOSE_SPEAKER)
                updateState { status ->
                    status.showSpeakerPicker()
                }
                closeIfOpen()
            }

            PanelEvent.ClearSelection -> {
                updateState { status ->  status.clearSelection()
                }
            }

            PanelEvent.Exit -> {
                eventCallback?.invoke(ControlPanelEffect.Exit)
            }

            PanelEvent.DynamicRoute -> {
                // enabled is the new value, the inverse of the current flag. For example,
                // dynamicRoute false gives enabled true, which tracks the DO_NOT_GO event and
                // stores true.
                val enabled = uiState.value.controlPanelStateData.route.dynamicRoute.not()
                if (enabled) {
                    trackEvent(TrackingEvent.CHANGE_DYNAMIC_ROUTE_DO_NOT_GO)
                } else {
                    trackEvent(TrackingEvent.CHANGE_DYNAMIC_ROUTE_GO)
                }
                // The route change reaches eventCallback as RouteChanged through
                // handleStateChange, unless it equals the model's current route.
                updateRouteWith { route ->
                    route.copy(dynamicRoute = enabled)
                }
            }

            PanelEvent.TrafficZone -> {
                val enabled = uiState.value.controlPanelStateData.route.trafficZone.not()
                if (enabled) {
                    trackEvent(TrackingEvent.CHANGE_TRAFFIC_ZONE_DO_NOT_GO)
                } else {
                    trackEvent(TrackingEvent.CHANGE_TRAFFIC_ZONE_GO)
                }
                updateRouteWith { route ->
                    route.copy(trafficZone = enabled)
                }
            }

            PanelEvent.AirPollution -> {
                val enabled = uiState.value.controlPanelStateData.route.airPollution.not()
                if (enabled) {
                    trackEvent(TrackingEvent.CHANGE_AIR_POLLUTION_ZONE_DO_NOT_GO)
                } else {
                    trackEvent(TrackingEvent.CHANGE_AIR_POLLUTION_ZONE_GO)
                }
                updateRouteWith { route ->
                    route.copy(airPollution = enabled)
                }
            }

            PanelEvent.AvoidToll -> {
                val enabled = uiState.value.controlPanelStateData.route.avoidToll.not()
                if (enabled) {
                    trackEvent(TrackingEvent.CHANGE_AVOID_TOLL_DO_NOT_GO)
                } else {
                    trackEvent(TrackingEvent.CHANGE_AVOID_TOLL_GO)
                }
                updateRouteWith { route ->
                    route.copy(avoidToll = enabled)
                }
            }

            PanelEvent.Settings -> {
                trackEvent(TrackingEvent.CHOOSE_SETTING)
                eventCallback?.invoke(ControlPanelEffect.Settings)
                closeIfOpen()
            }

            PanelEvent.ShareTime -> {
                trackEvent(TrackingEvent.CHOOSE_SHARE_TIME)
                updateShareEtaEvent()
                closeIfOpen()
            }

            PanelEvent.AllRoute -> {
                trackEvent(TrackingEvent.CHOOSE_ALL_THE_ROUTE)
                eventCallback?.invoke(ControlPanelEffect.AllRoute)
                closeIfOpen()
            }

            PanelEvent.EndTrip -> {
                trackEvent(TrackingEvent.CHOOSE_END_TRIP)
                eventCallback?.invoke(ControlPanelEffect.EndTrip)
            }

            PanelEvent.StartTrip -> {
                trackEvent(TrackingEvent.CHOOSE_START_TRIP)
                closeIfOpen()
            }

            PanelEvent.Close -> {
                trackEvent(TrackingEvent.CHOOSE_CLOSE)
                closeIfOpen()
            }

            PanelEvent.Open -> openPanel()

            PanelEvent.Dismiss -> closeIfOpen()

            PanelEvent.Collapse -> closeIfOpen()

            PanelEvent.CancelTimer -> cancelAutoDismissTimer()

            PanelEvent.StartTimer -> startAutoDismissTimer()

            PanelEvent.Back -> return closeIfOpen()

            is PanelEvent.Choice -> {
                // Only code 2 shows the start button, which also shortens the auto-dismiss time
                // from 10000 to 4000 ms.
                val showStartButton = action.code == 2
                updateState { status ->
                    status.withStartButtonFlag(showStartButton)
                }
                restartTimers()
            }
        }
        return true
    }

    override fun onRouteChanged(onRoute: Boolean, route: RouteOptions) {
        // Acts only when off route and the panel still shows the given options; it then replaces
        // them with the model's current routeState value.
        if (onRoute.not() &&
            uiState.value.controlPanelStateData.route == route ) {
            val value = modelHolder.routeState.value
            updateRouteWith { current ->
                current.withFirstRouteOption(value = value)
            }
        }
    }

    override fun setCompassVisible(visible: Boolean) {
        updateState { status -> status.withRouteOpen(visible) }
    }

    override fun setShareEnabled(enabled: Boolean) {
        if (uiState.value.isBatterySaverEnabled != enabled) {
            updateState { status -> status.withShareFlag(enabled) }
        }
    }

    override fun setTravelMode(travelMode: MapConfig2) {
        if (uiState.value.locationStatus != travelMode) {
            updateState { status -> status.withTravelMode(travelMode) }
        }
    }

    /**
     * Always stops and resets the countdown, even when the panel is already closed. Returns true
     * only if the panel was both visible and expanded and has now been collapsed.
     */
    override fun closeIfOpen(): Boolean {
        cancelAutoDismissTimer()
        if (uiState.value.isVisible && uiState.value.isExpanded) {
            updateState { status ->
                status.hideTripPanel()
            }
            return true
        }
        return false
    }

    override fun moveMapTo(lat: Double, lng: Double) {
        modelHolder.moveMap(lat, lng)
    }

    /**
     * No-op when the flag is unchanged. Otherwise it stores the flag, then starts or stops the
     * countdown to match.
     */
    override fun setAutoDismiss(enabled: Boolean) {
        if (uiState.value.isAutoDismissEnabled != enabled) {
            updateState { status -> status.withHeaderOpen(enabled) }
            if (enabled) {
                startAutoDismissTimer()
            } else {
                cancelAutoDismissTimer()
            }
        }
    }

    /**
     * The timer starts even when the panel was already expanded, but startAutoDismissTimer ignores
     * the call if a countdown is running or auto-dismiss is off.
     */
    private fun openPanel() {
        if (uiState.value.isExpanded.not()) {
            updateState { status -> status.expandPanel() }
        }
        startAutoDismissTimer()
    }

    override fun onTrafficUpdate(notifyInter: MenuSetting?) {
        // A null setting or null state counts as paused.
        val paused = notifyInter?.state?.isPaused ?: true
        if (uiState.value.isLocationMatchToRoute != paused) {
            updateState { status -> status.withPaused(paused) }
        }
    }

    private fun trackEvent(event: TrackingEvent) {
        eventTracker.track(event, uiState.value.isLandscape)
    }

    /**
     * Routes copied in from modelHolder.routeState equal that flow's value, so they produce no
     * RouteChanged effect. Only user-driven route edits go back out.
     */
    private fun handleStateChange(prev: ControlPanelUiState, next: ControlPanelUiState) {
        if (next.isExpanded != prev.isExpanded) {
            if (next.isExpanded) {
                listener?.onPanelExpanded()
            } else {
                listener?.onPanelCollapsed()
            }
        }
        val route = next.controlPanelStateData.route
        if (route != prev.controlPanelStateData.route &&
            route != modelHolder.routeState.value) {
            eventCallback?.invoke(ControlPanelEffect.RouteChanged(route))
        }
    }

    private fun observeModelStateChange() {
        scope.launch {
            // keepRoute discards the panel's current options and adopts the model's route as it
            // is.
            modelHolder.routeState.collect { route ->
                updateRouteWith { openingRoute -> openingRoute.keepRoute(route) }
            }
        }
        scope.launch {
            modelHolder.destinationFlow.collect { data ->
                updateDestinationWith(data.destination)
            }
        }

        // Location updates go to setLocation, which bypasses updateState; the registration is kept
        // in disposables.
        modelHolder.location.observe { setLocation(it) }.into(disposables)
    }

    /**
     * Synchronized so that two callers cannot both see no active job and launch two countdowns.
     */
    @Synchronized
    private fun startAutoDismissTimer() {
        val state = uiState.value
        // Returns without starting when a countdown is already active, the panel is collapsed, or
        // auto-dismiss is disabled.
        if (autoDismissJob?.isActive == true ||
            state.isExpanded.not() ||
            state.isAutoDismissEnabled.not()) {
            return
        }
        // Read once before launching, so a later Choice affects the duration only after
        // restartTimers.
        val showStartButton = state.showStartButton
        autoDismissJob?.cancel()
        autoDismissJob = scope.launch {
            val total = if (showStartButton) {
                AUTO_DISMISS_START_BUTTON_TIME_MILLS
            } else {
                AUTO_DISMISS_REGULAR_TIME_MILLS
            }
            // For example, 10000 ms / 200 gives 50 ms per step, and 4000 ms gives 20 ms.
            val between = total / TIME_BAR_SIZE.toLong()
            // Runs 201 times, publishing 200 down to 0 with a delay after each value. The regular
            // case therefore closes after about 10050 ms.
            repeat(TIME_BAR_SIZE + 1) { iteration ->
                val counter = TIME_BAR_SIZE - iteration
                countdownState.value = counter
                delay(between)
            }
            if (showStartButton) {
                trackEvent(TrackingEvent.START_TRIP_BY_PROGRESS)
            }
            // closeIfOpen cancels this same job, but the state update that follows does not
            // suspend, so the panel still collapses.
            closeIfOpen()
        }
    }

    private fun cancelAutoDismissTimer() {
        autoDismissJob?.cancel()
        // Resetting to TIME_BAR_SIZE shows a full bar again, whether or not a job was running.
        countdownState.value = TIME_BAR_SIZE
    }

    override fun setNightMode(enabled: Boolean) {
        if (uiState.value.isPedestrian != enabled) {
            updateState { status -> status.withCompassVisible(enabled) }
        }
    }

    override fun setTrafficVisible(visible: Boolean) {
        if (uiState.value.isCar != visible) {
            updateState { status -> status.withTrafficFlag(visible) }
        }
    }

    /**
     * Writes only the location inside controlPanelStateData. Because it skips handleStateChange,
     * location changes trigger no listener call and no RouteChanged effect.
     */
    private fun setLocation(location: LocationInfo) {
        ScreenTags.check(screenTag)
        with(uiState) {
            do {
                val status = value
                val next = status.copy(
                    status.controlPanelStateData.copy(location = location))
            } while (!compareAndSet(status, next))
        }
    }

    private fun updateRouteWith(
        transform: (RouteOptions) -> RouteOptions
    ) {
        updateState { status ->
            status.applyRouteUpdate(transform)
        }
    }

    private fun updateDestinationWith(destination: Destination) {
        updateState { status ->
            status.withDestination(destination)
        }
    }

    private fun updateShareEtaEvent() {
        // Nothing is shared while no location is known.
        val locationInfo = modelHolder.location.value
        if (locationInfo != null) {
            val eta = locationInfo.eta
            val formattedETA = etaFormatter.format(eta)
            val shareEtaEvent = ShareEtaEvent(eta = formattedETA, routeAddress = modelHolder.routeAddress)
            // emit is launched because it can suspend until subscribers have received the event.
            // With no subscribers, the event is dropped.
            scope.launch {
                shareEtaEvents.emit(shareEtaEvent)
            }
        }
    }

    override fun onRouteLoaded(
        destinationLat: Double, destinationLon: Double, isOffline: Boolean, zoneInfo: ZoneInfo2,
        routeInfo: RouteInfo, isOriginExceed: Boolean, isDestinationExceed: Boolean, address: String
    ) {
        // The model is told about the route before the panel state picks up the mapped zone items
        // and warning.
        modelHolder.loadRoute(destinationLat, destinationLon, address)
        val zoneDetails = zoneInfo.zoneLimitationDetails
        val routeZoneItems = routeMapper.toZoneItems(zoneDetails)
        val routeOriginInTraffic = zoneInfo.isOriginIsInTraffic
        val routeDestInTraffic = zoneInfo.isDestinationIsInTraffic
        val routeOriginInPollution = zoneInfo.isOriginIsInPollution
        val routeDestinationInPollution = zoneInfo.isDestinationIsInPollution
        val warning = zoneWarningMapper.toWarning(
            originInTraffic = routeOriginInTraffic,
            destInTraffic = routeDestInTraffic,
            originInPollution = routeOriginInPollution,
            destInPollution = routeDestinationInPollution,
            originExceed = isOriginExceed,
            destinationExceed = isDestinationExceed
        )
        // The route options themselves stay unchanged; only zone items, route info, the warning
        // and the offline flag are replaced.
        updateState { status ->
            status.withRouteData(
                zoneItems = routeZoneItems,
                routeInfo = routeInfo,
                warning = warning,
                isOffline = isOffline
            )
        }
        if (firstUpdate) {
            // The panel opens automatically only for the first loaded route.
            openPanel()
            firstUpdate = false
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops the connectivity and model collectors and any running
        // countdown.
        scope.cancel()
        disposables.notifyListeners()
        listener = null
        eventCallback = null
    }

    private fun ControlPanelUiState.showSpeakerPicker() =
        copy(isSpeakerExpanded = true)

    /**
     * Also clears isLoading, so a collapsed panel never keeps a loading flag.
     */
    private fun ControlPanelUiState.hideTripPanel() =
        copy(
            isExpanded = false,
            isLoading = false
        )

    private fun ControlPanelUiState.expandPanel() =
        copy(
            isExpanded = true
        )

    private fun ControlPanelUiState.withStartButtonFlag(flag: Boolean) =
        copy(
            showStartButton = flag
        )

    private fun ControlPanelUiState.withDestination(dest: Destination) =
        copy(
            controlPanelStateData =
                controlPanelStateData.copy(
                    destination = dest
                )
        )

    private fun ControlPanelUiState.withRouteData(
        zoneItems: RouteZoneItems,
        routeInfo: RouteInfo,
        warning: ZoneWarning,
        isOffline: Boolean
    ) = copy(
        controlPanelStateData = controlPanelStateData.copy(
            routeWarnings = zoneItems,
            routeInfo = routeInfo,
            routeAlert = warning
        ),
        isRouteOffline = isOffline
    )

    private fun ControlPanelUiState.withRouteOpen(flag: Boolean) =
        copy(isRouteOpen = flag)

    private fun ControlPanelUiState.withHeaderOpen(flag: Boolean) =
        copy(isAutoDismissEnabled = flag)

    private fun ControlPanelUiState.withTrafficFlag(flag: Boolean) =
        copy(isCar = flag)

    private fun ControlPanelUiState.withCompassVisible(flag: Boolean) =
        copy(isPedestrian = flag)

    /**
     * Ignores the receiver and returns the given route, so the transform replaces the options
     * entirely.
     */
    private fun RouteOptions.keepRoute(route: RouteOptions) =
        route

    /**
     * Same replacement as keepRoute: the receiver is ignored and value becomes the route.
     */
    private fun RouteOptions.withFirstRouteOption(value: RouteOptions) =
        value

    /**
     * The transform gets the current route and its result is stored in place of it. All other
     * fields of controlPanelStateData are kept.
     */
    private fun ControlPanelUiState.applyRouteUpdate(
        transform: (RouteOptions) -> RouteOptions
    ) = copy(
        controlPanelStateData = controlPanelStateData.copy(
            route = transform(controlPanelStateData.route)
        )
    )

    private fun ControlPanelUiState.withTravelMode(travelMode: MapConfig2) =
        copy(locationStatus = travelMode)

    private fun ControlPanelUiState.withShareFlag(flag: Boolean) =
        copy(isBatterySaverEnabled = flag)

    private fun ControlPanelUiState.applyTrafficData(data: HintState) =
        copy(isHintShown = data.isHintShown())

    private fun ControlPanelUiState.withPaused(flag: Boolean) =
        copy(isLocationMatchToRoute = flag)

    private fun ControlPanelUiState.clearSelection() =
        copy(isSpeakerExpanded = false)

    companion object {
        // Number of countdown steps; also the value countdown shows when no timer runs.
        private const val TIME_BAR_SIZE = 200
        private const val AUTO_DISMISS_START_BUTTON_TIME_MILLS = 4000L
        private const val AUTO_DISMISS_REGULAR_TIME_MILLS = 10000L
    }
}
