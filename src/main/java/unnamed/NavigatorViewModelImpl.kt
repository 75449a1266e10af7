/*
 * Runs one navigation session. It routes location, route, traffic, alert and UI streams from
 * injected collaborators to the map controller and the panel components, and turns user actions
 * into route requests and UI-state changes. Location fixes come in through onLocationReceived and
 * are stored in a state flow. That flow is replayed on a single named background thread into the
 * navigator repository, whose location, progress and arrival streams then drive the panel updates.
 * Route requests go through handleRouteResult, which runs one request at a time;
 * onNavigationRouteUpdated then rebinds every panel for the new route. stopNavigation cancels only
 * the background scope, while dispose cancels both scopes, closes the thread and releases
 * subscriptions, the audio listener and the log tree.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * threadName names the single background thread. It is also the name passed to ThreadGuard.check
 * in applyRouteUpdate and onRawLocationUpdated, so those two handlers expect to run on that
 * thread. defaultDispatcher backs mainScope and the explicit launch(defaultDispatcher) calls.
 */
class NavigatorViewModelImpl(
    val navigatorController: ComponentProvider,
    val navigatorState: NavigatorRepository,
    val routeController: RouteController,
    val guidanceController: TrafficColorController,
    val impulseCollector: ImpulseCollector,
    val mapController: TripRecorder,
    val eventLogger: NavigatorEventLogger,
    val navigationMapController: NavigationMapController,
    val impulseFeeder: ImpulseFeeder,
    val uiStateController: UiStateController,
    val routeParser: RouteZoneMapper,
    val routeLinkResolver: RouteLinkResolver,
    val coordinateFactory: CoordinateFactory,
    val logger: NavigatorLogger,
    val mapSession: AnalyticsTracker,
    val audioManager: AudioPlayer,
    val zoomCalculator: ZoomCalculator,
    val rerouteManager: RerouteManager,
    val alertFlowSource: AlertSource,
    val defaultDispatcher: CoroutineDispatcher,
    val clock: TimeProvider,
    val threadName: String,
) : NavigatorViewModel, RouteInfoSource, StatusPanelOwner, LocationReceiver {

    /**
     * Each Job field keeps the latest launch of one cancellable task. The matching reset or start
     * method cancels the stored job before launching and storing the next one, so only one launch
     * per field is tracked at a time.
     */
    private var locationStatusCheckJob: Job? = null
    /**
     * Not simply cancelled like the other fields. handleRouteResult hands the previous value to
     * the new coroutine, which cancels it and joins it before requesting a route.
     */
    private var routeUpdateJob: Job? = null
    /**
     * Works as a busy flag: feedImpulseCollector drops a fix while this job is still active,
     * instead of queueing it.
     */
    private var impulseCollectorJob: Job? = null
    private var periodicRouteCheckJob: Job? = null
    /**
     * Cancelled by resetOnlineRouteCheck before a relaunch, and again when a route update arrives
     * with the OnlineCheck reason.
     */
    private var onlineRouteCheckJob: Job? = null
    private var trafficColorUpdateJob: Job? = null
    private var invalidTrafficDelayJob: Job? = null
    /**
     * startStatusPanel launches a new attach only when this is null or completed (cancelled jobs
     * count as completed), so repeated calls do not attach the panel twice while it is still
     * attached.
     */
    private var statusPanelJob: Job? = null
    /**
     * Remembers the last route id written by navigationProgressLog, so the "route=" line is logged
     * only when the id changes.
     */
    private var lastLoggedRouteId: String? = null

    // Single named thread for location and route processing
    private val backgroundDispatcher = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, threadName)
    }.asCoroutineDispatcher()
    /**
     * Unlike mainScope, this scope gets a plain Job rather than a SupervisorJob. An uncaught
     * failure in one of its coroutines therefore cancels the scope and its other collectors. After
     * stopNavigation cancels it, later launches here (recenter, rotateToNorth, focus, the spoof
     * callback) do not run their bodies.
     */
    private val backgroundScope = CoroutineScope(
        backgroundDispatcher
    )
    /**
     * The SupervisorJob keeps a failure in one collector or task from cancelling its siblings.
     * dispose cancels the whole scope.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + defaultDispatcher)
    /**
     * Collects every subscription made in init, plus uiEventFlow, so that dispose can release them
     * in one call.
     */
    private val disposables = DisposableBag()
    /**
     * Holds only the newest fix. If fixes arrive faster than the background thread handles them,
     * the ones in between are skipped. A bundle equal to the current one (same locationInfo and
     * receivedTime) is not emitted again. The initial null is removed by filterNotNull in init.
     */
    private val locationBundleState = MutableStateFlow<LocationBundle?>(null)
    /**
     * Every UI event from the repository, reroute manager, panels and actions is posted here. It
     * is registered in disposables so dispose releases it.
     */
    private val uiEventFlow: EventFlow<NavigatorUiEvent> = EventFlow<NavigatorUiEvent>().also {
        disposables.add(it)
    }
    /**
     * The same instance typed as EventSource, returned by uiEvents().
     */
    private var uiEventFlowReadOnly: EventSource<NavigatorUiEvent> = uiEventFlow
    private val navigationActiveState = MutableStateFlow(false)
    /**
     * uiStateController.state() is called once, on the first uiState() access, and the result is
     * reused. bindRouteSummaryPanel and updateDirectionsForMode call state() directly instead.
     */
    private val uiStateFlow by lazy {
        uiStateController.state()
    }
    /**
     * No replay, with one extra buffer slot. When no subscriber exists, an emit completes at once
     * and the event is lost. emit suspends only when a subscriber is slow and the single slot is
     * already full.
     */
    private val navigationEventChannel = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    /**
     * The mode last applied by setMapMode. It is compared there so that repeating the same mode
     * does nothing.
     */
    private var mapMode: MapMode = MapMode.DEFAULT
    /**
     * Logs only the started or playing states. It is kept as a field so the same instance can be
     * passed to removeListener in dispose.
     */
    private val audioPlaybackListener: (Long, AudioPlaybackState) -> Unit = { playId, state ->
        if (state.isStarted() || state.isPlaying()) {
            // Goes through log(), which writes straight to the injected logger.
            log(
                "AudioPlayer",
                "audio playing $state - playId: $playId"
            )
        }
    }
    /**
     * Planted in init and uprooted as the last step of dispose, so Logs.tag output is routed to
     * the injected logger only for this instance's lifetime.
     */
    private val logTree = NavigatorLogTree(logger)

    /**
     * Wires every input stream before starting anything that can emit. The order is: flow
     * collectors on both scopes, then the subscribe callbacks added to disposables, then the
     * optional impulse collector, the trip recorder, the status panel and the audio listener.
     */
    init {
        Logs.plant(logTree)

        // Repository location handling runs on the named background thread, one bundle at a time,
        // in arrival order of the conflated state.
        backgroundScope.launch {
            locationBundleState.filterNotNull().collect { bundle ->
                navigatorState.onLocationBundle(bundle.locationInfo, bundle.receivedTime)
            }
        }
        // Forwards repository UI events into the shared event flow on mainScope.
        mainScope.launch {
            navigatorState.uiEvents().collect { event -> uiEventFlow.post(event) }
        }
        mainScope.launch {
            // Every emitted settings value goes through applyRouteSettings, the same path used by
            // the details panel action.
            rerouteManager.routeSettings().collect { settings -> applyRouteSettings(settings) }
        }
        mainScope.launch {
            alertFlowSource.alerts().collect { alert -> navigatorController.showAlert(alert) }
        }
        // Alternative-route updates are processed on the background thread. They stop arriving
        // after stopNavigation cancels that scope.
        backgroundScope.launch {
            navigatorState.alternativeRoutes().collect { update ->
                updateAlternativeRoutes(update.routes(), update.selectedRoute(), update.alerts())
            }
        }
        backgroundScope.launch {
            // playRerouteBeep switches to the Main dispatcher for playback, so this collector does
            // not block on audio.
            navigatorState.rerouteSounds().collect { uri -> playRerouteBeep(uri) }
        }
        mainScope.launch {
            // Any camera move shows the unfollow controls, or restarts their timer when they are
            // already on screen.
            navigationMapController.cameraMoves().collect { _ -> showUnfollowControls() }
        }
        mainScope.launch {
            navigatorState.logs().collect { message -> log("navigator", message) }
        }
        mainScope.launch {
            rerouteManager.events().collect { event -> uiEventFlow.post(event) }
        }

        // A null closed road is ignored. Only a non-null value produces a ClosedRoadFound event.
        routeController.closedRoad().subscribe { closedRoad ->
            if (closedRoad != null) {
                uiEventFlow.post(NavigatorUiEvent.ClosedRoadFound(closedRoad.road()))
            }
        }.addTo(disposables)
        // A null request is ignored. A request whose checkOption is null hides the periodic check
        // panel inside showPeriodicRouteCheckPanel.
        navigatorState.routeRequest().subscribe { request ->
            if (request != null) {
                showPeriodicRouteCheckPanel(request.checkOption(), request.reason())
            }
        }.addTo(disposables)
        // applyRouteUpdate checks that it runs on the named background thread, so this stream is
        // expected to deliver there.
        navigatorState.location().subscribe { location ->
            if (location != null) {
                applyRouteUpdate(location)
            }
        }.addTo(disposables)
        // onRawLocationUpdated runs the same thread check as applyRouteUpdate.
        navigatorState.rawLocation().subscribe { location ->
            if (location != null) {
                onRawLocationUpdated(location)
            }
        }.addTo(disposables)
        // Each non-null progress value fans out to the map, the panels, the recorder and the event
        // logger through onNavigationProgress.
        navigatorState.progress().subscribe { progress ->
            if (progress != null) {
                onNavigationProgress(progress)
            }
        }.addTo(disposables)
        // Only the two arrival states act. DEFAULT is ignored.
        navigatorState.arrivalState().subscribe { state ->
            when (state) {
                ArrivalState.ARRIVED_TO_MIDDLE -> {
                    // The destination panel is updated only if that component currently exists.
                    // Reaching a middle destination does not stop navigation.
                    navigatorController.destinationComponent()?.panel()?.onArrivedAtMiddle()
                    mapSession.mapEvents().logArrivedAtMiddle()
                    Logs.tag(" arrive to destination ").log(" arrive to middle destination ")
                }

                ArrivalState.ARRIVED_TO_FINAL -> {
                    navigatorController.destinationComponent()?.panel()?.onArrivedAtFinal()
                    mapSession.mapEvents().logArrivedAtFinal()
                    Logs.tag(" arrive to destination ").log(" arrive to final destination ")
                    // A final arrival ends the session with arrived = true. The TripSummary posted
                    // by stopNavigation therefore reports arrival.
                    stopNavigation(true, StopReason.STOP_NAVIGATION_BY_ARRIVING_AT_DESTINATION)
                }

                ArrivalState.DEFAULT -> Unit
            }
        }.addTo(disposables)
        // Passes each night-mode value straight to the map controller.
        navigatorState.nightMode().subscribe { nightMode ->
            navigationMapController.setNightMode(nightMode)
        }.addTo(disposables)
        // When spoof detection is disabled in config, spoof changes leave the warning panel and
        // the steps panel flag untouched.
        navigatorState.spoofState().subscribe { spoofState ->
            if (navigatorState.config().isSpoofDetectionEnabled()) {
                if (spoofState.isSpoofed()) {
                    // Spoofed shows the warning; not spoofed hides and removes it. Either way the
                    // steps panel gets the same flag below.
                    showSpoofWarning()
                } else {
                    hideSpoofWarning()
                }
                setStepsPanelSpoofed(spoofState.isSpoofed())
            }
        }.addTo(disposables)
        // Every status change updates the UI state, restarts the status check job, and updates the
        // map and three panels.
        navigatorState.locationStatus().subscribe { status ->
            onLocationStatusChanged(status)
        }.addTo(disposables)
        // Each new interval cancels the running traffic-color job and starts another with that
        // interval.
        guidanceController.trafficUpdateInterval().subscribe { interval ->
            startRouteTrafficColorUpdate(interval)
        }.addTo(disposables)
        // Traffic colors are forwarded to the map unchanged.
        guidanceController.trafficColors().subscribe { colors ->
            navigationMapController.setTrafficColors(colors)
        }.addTo(disposables)
        // Each delay value replaces the pending invalid-traffic delay job.
        guidanceController.invalidTrafficDelay().subscribe { delay ->
            startDelayForInvalidTrafficColor(delay)
        }.addTo(disposables)
        // Route requests from the route controller reuse the same path as startNavigation: None
        // clears the error state, anything else goes to handleRouteResult.
        routeController.routeRequests().subscribe { request ->
            onRouteRequest(request)
        }.addTo(disposables)
        // A new interval restarts the periodic route check with that interval.
        routeController.periodicCheckInterval().subscribe { interval ->
            resetPeriodicRouteCheck(interval)
        }.addTo(disposables)
        // The emitted value is ignored. Every emission restarts the online check and cancels the
        // periodic one.
        routeController.onlineCheckResets().subscribe { _ ->
            resetOnlineRouteCheck()
        }.addTo(disposables)

        // The impulse collector starts only when the config enables it.
        if (navigatorState.config().isImpulseCollectionEnabled()) {
            impulseCollector.start()
        }

        mapController.start()

        // Attaches the status panel and marks it visible as soon as the view model exists, before
        // any route is known.
        startStatusPanel()

        audioManager.addListener(audioPlaybackListener)
    }

    /**
     * Called from the background collector in init. It stores the alternatives, draws them, then
     * hands the guidance controller the current route info. That last step is skipped while the
     * repository has no route info.
     */
    private fun updateAlternativeRoutes(
        routes: List<Route>,
        selectedRoute: Route,
        alerts: List<RouteAlert>
    ) {
        navigatorState.setAlternativeRoutes(routes, selectedRoute, alerts)
        navigationMapController.setAlternativeRoutes(routes, selectedRoute, alerts)
        navigatorState.routeInfo()?.let { guidanceController.setRoute(it) }
    }

    /**
     * The Boolean is returned unchanged to onUiAction for BackPressed.
     */
    private fun isBackHandledByUi(): Boolean {
        return uiStateController.onBackPressed()
    }

    /**
     * Does nothing when the speed limit component is absent.
     */
    override fun refreshRouteBanner() {
        navigatorController.speedLimitComponent()?.panel()?.refresh()
    }

    /**
     * Suspends until playback is requested on the Main dispatcher. A null play id is logged as a
     * failure; nothing is retried.
     */
    suspend fun playRerouteBeep(uri: Uri) {
        withContext(Dispatchers.Main) {
            val playId = audioManager.play(uri, false, mode = PlayMode.PARALLEL)

            if (playId != null) {
                log("navigator", "play uri - playId:$playId - $uri ")
            } else {
                log("navigator", "play uri failed - playId:$playId - $uri ")
            }
        }
    }

    /**
     * Null when no route sheet component exists.
     */
    override fun routeSheet(): RouteSheet? {
        return navigatorController.routeSheetComponent()?.sheet()
    }

    /**
     * Each call starts another collector on the background thread, and nothing keeps its job. It
     * is stopped only when backgroundScope is cancelled. onNavigationRouteUpdated calls it for
     * on-foot routes with the Initial reason.
     */
    fun provideSensorOrientation() {
        backgroundScope.launch {
            navigatorState.sensorOrientation().collect { orientation ->
                navigationMapController.setOrientation(orientation)
            }
        }
    }

    /**
     * Builds the trip summary from whatever state the repository, recorder and map hold at call
     * time. stopNavigation calls it after navigatorState.stop.
     */
    fun buildNavigationState(
        arrived: Boolean
    ): NavigatorUiEvent.TripSummary {
        val routeInfo = navigatorState.routeInfo()
        val now = clock.now()
        val startTime = mapController.startTime()
        val destination = routeInfo?.destination()
        // Unknown night mode counts as false.
        val nightMode = navigatorState.nightMode().current() ?: false
        val location = navigatorState.location().current()
        val snappedPoint = location?.snappedPoint()
        val isFollowing: Boolean = navigationMapController.isFollowing().value
        val progress = navigatorState.progress().current()
        // No progress yet reports 0.0 traveled distance.
        val traveledDistance = progress?.traveledDistance() ?: 0.0
        val sessionId = routeInfo?.sessionId() ?: ""
        val locationStatus = navigatorState.locationStatus().current()
        // An unknown location status counts as available.
        val locationAvailable = locationStatus?.isAvailable() ?: true
        // A blank destination name is reported as null.
        val destinationName = routeInfo?.destinationName()?.takeUnless { it.isBlank() }
        val distance = mapController.distance()
        // Elapsed time in the clock's units. For example, startTime 1000 and now 61000 give 60000.
        // A startTime of zero or below gives 0, and a clock that reads earlier than startTime is
        // clamped to 0.
        val duration = if (startTime > 0L) (now - startTime).coerceAtLeast(0L) else 0L
        return NavigatorUiEvent.TripSummary(
            arrived,
            destination,
            nightMode,
            snappedPoint,
            isFollowing,
            now,
            traveledDistance,
            sessionId,
            locationAvailable,
            destinationName,
            distance,
            duration
        )
    }

    /**
     * Cancels both the online and the periodic check before launching the online check. The
     * periodic check restarts only through resetPeriodicRouteCheck, driven by
     * periodicCheckInterval or by a postpone with an interval.
     */
    fun resetOnlineRouteCheck() {
        onlineRouteCheckJob?.cancel()
        periodicRouteCheckJob?.cancel()

        onlineRouteCheckJob = mainScope.launch {
            routeController.checkRouteOnline()
        }
    }

    /**
     * Logs and flushes the logger. dispose calls it near its end, after the jobs, scopes and
     * collaborators are cleared.
     */
    fun destroy() {
        log("Navigator", "Destroy")
        logger.flush()
    }

    /**
     * Keeps one pending status check: a newer status cancels the check started for the previous
     * one.
     */
    fun resetPeriodicLocationStatusCheck(status: LocationStatus) {
        locationStatusCheckJob?.cancel()

        locationStatusCheckJob = mainScope.launch {
            navigatorState.checkLocationStatus(status)
        }
    }

    fun updateGuidancePanelLocation(location: LocationSnapshot) {
        navigatorController.guidanceComponent()?.panel()?.updateLocation(location.routePosition())
    }

    /**
     * The interval is passed unchanged to the route controller. It comes either from
     * periodicCheckInterval or from seconds() of a postponed request's interval.
     */
    fun resetPeriodicRouteCheck(interval: Int) {
        periodicRouteCheckJob?.cancel()

        periodicRouteCheckJob = mainScope.launch {
            routeController.checkRoutePeriodically(interval)
        }
    }

    /**
     * Storing into the state flow hands the fix to the background collector without blocking the
     * caller. The impulse feed is started right away from the calling thread.
     */
    override fun onLocationReceived(
        locationInfo: LocationInfo,
        receivedTime: Long
    ) {
        locationBundleState.value = LocationBundle(locationInfo, receivedTime)

        feedImpulseCollector(locationInfo)
    }

    fun updateGuidancePanelProgress(progress: RouteProgress) {
        navigatorController.guidanceComponent()?.panel()
            ?.updateProgress(progress.stepIndex(), progress.stepDistance())
    }

    /**
     * None is not sent as a route request: it only resets the route error state.
     */
    fun onRouteRequest(request: RouteUpdateRequest) {
        if (request == RouteUpdateRequest.None) {
            uiStateController.setRouteErrorState(RouteErrorState.None)
            return
        }
        handleRouteResult(request)
    }

    /**
     * Skipped when there is no current location or no summary panel. Distance comes from progress,
     * while position, bearing and accuracy come from the raw fix.
     */
    fun updateTrafficProgress(progress: RouteProgress) {
        val location = navigatorState.location().current()
        val panel = navigatorController.summaryComponent()?.panel()

        if (location != null && panel != null) {
            panel.updateProgress(
                progress.traveledDistance(),
                location.raw().point(),
                location.raw().bearing(),
                location.raw().accuracy()
            )
        }
    }

    /**
     * Posts nothing unless both route info and a selected route exist. The totals are converted
     * with toInt, which drops any fractional part.
     */
    fun emitRouteReadyEvent() {
        val routeInfo = navigatorState.routeInfo()
            ?: return
        val route = navigatorState.route()
            ?: return

        uiEventFlow.post(
            NavigatorUiEvent.RouteReady(
                routeInfo.destination(),
                routeInfo.origin(),
                rerouteManager.preferences(),
                route.totalDistance().toInt(),
                route.totalDuration().toInt(),
                routeInfo.vehicleType()
            )
        )
    }

    /**
     * Posts a FollowModeSnapshot only while the UI state is in follow mode and a location is
     * known; otherwise it does nothing.
     */
    fun emitLaneGuidance() {
        if (uiState().value.isFollowMode()) {
            val location = navigatorState.location().current()
                ?: return

            uiEventFlow.post(
                NavigatorUiEvent.FollowModeSnapshot(
                    navigatorState.routeInfo()?.zoneInfo(),
                    location.raw().point(),
                    location.snappedPoint(),
                    location.heading(),
                    location.accuracy()
                )
            )
        }
    }

    /**
     * routePoints() is read inside the coroutine, so the overview uses the remaining points at the
     * time the launch runs on mainScope.
     */
    fun showRoadLineOverview() {
        mainScope.launch {
            navigationMapController.showOverview(routePoints())
        }
    }

    /**
     * Every action kind is handled, and the method always reports true.
     */
    override fun handleAction(action: NavigatorAction): Boolean {
        when (action) {
            is NavigatorAction.Stop -> {
                // Ends the session with arrived = false and the given reason.
                endNavigation(action.reason)
            }

            is NavigatorAction.Forward -> {
                navigatorState.onNavigatorAction(action.value)
            }

            is NavigatorAction.ShowWaypoints -> {
                // Hiding posts an empty list, not a separate hide event.
                val points = if (action.show) navigatorState.waypoints() else emptyList()
                uiEventFlow.post(NavigatorUiEvent.Waypoints(points))
            }
        }

        return true
    }

    override fun destination(): Coordinate4326? {
        return navigatorState.routeInfo()?.destination()
    }

    fun updateDetailsPanelLocation(location: LocationSnapshot) {
        navigatorController.detailsComponent()?.panel()?.updateLocation(location.routePosition())
    }

    /**
     * createGuidanceComponent is called on every route update. The listener is set only when the
     * panel has none, so rebinding does not replace it, and each call refreshes the walking flag
     * and the step instructions.
     */
    fun showAlternateRoute(
        routeInfo: RouteInfo,
        route: Route
    ) {
        val panel = navigatorController.createGuidanceComponent().panel()

        // Each callback only records panel state or visibility in uiStateController.
        if (panel.listener() == null) {
            panel.setListener(object : GuidancePanelListener {
                override fun onCollapse() {
                    uiStateController.setGuidancePanelState(GuidancePanelState.COLLAPSED)
                }

                override fun onShow() {
                    uiStateController.setGuidancePanelVisibility(GuidancePanelVisibility.SHOW)
                }

                override fun onExpand() {
                    uiStateController.setGuidancePanelState(GuidancePanelState.EXPANDED)
                }

                override fun onHide() {
                    uiStateController.setGuidancePanelVisibility(GuidancePanelVisibility.HIDE)
                }
            })
        }

        panel.setWalking(routeInfo.vehicleType().isOnFoot())
        panel.setSteps(route.steps().map { it.instruction() })
    }

    fun updateInstructionProgress(progress: RouteProgress) {
        navigatorController.detailsComponent()?.panel()
            ?.updateProgress(progress.traveledDistance(), progress.elapsedDuration())
    }

    /**
     * Same listener-once pattern as the guidance panel. The panel is bound with the steps, vehicle
     * type and session id on each route update.
     */
    fun bindRouteSummaryPanel(routeInfo: RouteInfo, route: Route) {
        val panel = navigatorController.createSummaryComponent().panel()

        if (panel.listener() == null) {
            panel.setListener(object : SummaryPanelListener {
                override fun onShow() {
                    uiStateController.setSummaryVisibility(SummaryVisibility.SHOW)
                }

                override fun onDismiss() {
                    // A dismiss changes visibility to HIDE only when it is currently NONE. SHOW
                    // and HIDE are left as they are.
                    if (uiStateController.state().value.summaryVisibility() == SummaryVisibility.NONE) {
                        uiStateController.setSummaryVisibility(SummaryVisibility.HIDE)
                    }
                }

                override fun onHide() {
                    uiStateController.setSummaryVisibility(SummaryVisibility.HIDE)
                }
            })
        }

        panel.bind(route.steps(), routeInfo.vehicleType(), routeInfo.sessionId())
    }

    /**
     * Drops the fix when a previous feed is still active rather than queueing it. For example, if
     * feeding takes 500 ms and fixes arrive every 100 ms, roughly four out of five fixes are never
     * fed.
     */
    fun feedImpulseCollector(location: LocationInfo) {
        val job = impulseCollectorJob
        if (job != null && job.isActive) {
            return
        }

        impulseCollectorJob = mainScope.launch(defaultDispatcher) {
            impulseFeeder.feed(location)
        }
    }

    /**
     * The component is created and visibility set to SHOW on every call, but attach is launched
     * only when no attach job is running.
     */
    fun startStatusPanel() {
        val panel = navigatorController.createStatusComponent().panel()
        val job = statusPanelJob

        if (job == null || job.isCompleted) {
            statusPanelJob = mainScope.launch {
                // Passes this view model as the StatusPanelOwner the panel reads from.
                panel.attach(this@NavigatorViewModelImpl)
            }
        }
        uiStateController.setStatusPanelVisibility(StatusPanelVisibility.SHOW)
    }

    /**
     * Does nothing when no directions panel exists.
     */
    fun updateSpeedReadout(progress: RouteProgress) {
        navigatorController.directionsComponent()?.panel()?.updateProgress(progress.traveledDistance())
    }

    /**
     * The state listener and the action listener are each installed only when missing. The walking
     * and car flags are set independently, so a vehicle type can clear both.
     */
    fun bindRouteDetailsPanel(
        routeInfo: RouteInfo,
        route: Route
    ) {
        val panel = navigatorController.createDetailsComponent().panel()

        if (panel.stateListener() == null) {
            panel.setStateListener(object : DetailsPanelListener {
                override fun onExpand() {
                    uiStateController.setDetailsPanelState(DetailsPanelState.EXPANDED)
                }

                override fun onCollapse() {
                    uiStateController.setDetailsPanelState(DetailsPanelState.COLLAPSED)
                }
            })
        }

        if (panel.actionListener() == null) {
            panel.setActionListener { action ->
                when (action) {
                    // Share, search and more clicks become UI events; the panel itself does
                    // nothing else with them.
                    DetailsAction.ShareClicked -> uiEventFlow.post(NavigatorUiEvent.ShareClicked)
                    DetailsAction.SearchClicked -> uiEventFlow.post(NavigatorUiEvent.SearchClicked)
                    DetailsAction.OverviewClicked -> {
                        // Shows the unfollow controls before the overview so the user can recenter
                        // afterwards.
                        showUnfollowControls()
                        showRoadLineOverview()
                    }

                    is DetailsAction.RouteSettingsChanged -> applyRouteSettings(action.settings)
                    // Ending the trip from the sheet counts as not arrived.
                    DetailsAction.EndTripClicked -> stopNavigation(
                        false,
                        StopReason.STOP_NAVIGATION_BOTTOMSHEET_CHOOSE_END_TRIP
                    )

                    DetailsAction.MoreClicked -> uiEventFlow.post(NavigatorUiEvent.MoreClicked)
                }
            }
        }

        panel.setWalking(routeInfo.vehicleType().isOnFoot())
        panel.setCar(routeInfo.vehicleType() == VehicleType.CAR)
        panel.bind(
            route.totalDistance(),
            route.totalDuration(),
            routeInfo.departureInfo(),
            routeInfo.zoneInfo(),
            toDistanceUnit(navigatorState.config().distanceUnit()),
            route.passesTrafficZone(),
            route.passesPollutionZone(),
            routeInfo.destinationName()
        )
    }

    /**
     * Does nothing when no speed meter panel exists.
     */
    fun updateSpeedMeterSpeed(location: LocationSnapshot) {
        navigatorController.speedMeterComponent()?.panel()?.updateSpeed(location.speed())
    }

    /**
     * Only one delay runs at a time: a newer delay value cancels the pending one.
     */
    fun startDelayForInvalidTrafficColor(delay: Long) {
        invalidTrafficDelayJob?.cancel()

        invalidTrafficDelayJob = mainScope.launch {
            guidanceController.delayInvalidTrafficColor(delay)
        }
    }

    /**
     * Returns the read-only view created with the event flow; all callers share one instance.
     */
    override fun uiEvents(): EventSource<NavigatorUiEvent> = uiEventFlowReadOnly

    fun updateSpeedMeterProgress(progress: RouteProgress) {
        navigatorController.speedMeterComponent()?.panel()
            ?.updateProgress(progress.stepIndex(), progress.stepDistance())
    }

    /**
     * Shows the follow controls and records them as visible in the UI state.
     */
    fun showFollowModeControls() {
        navigatorController.showFollowControls()
        uiStateController.setFollowControlsVisibility(FollowControlsVisibility.SHOW)
    }

    /**
     * Does nothing when no steps panel exists.
     */
    fun setStepsPanelSpoofed(spoofed: Boolean) {
        navigatorController.stepsComponent()?.panel()?.setSpoofed(spoofed)
    }

    /**
     * Installs show and hide callbacks once, then shows the legend on every call.
     * onNavigationRouteUpdated calls it after an online route check.
     */
    fun bindTrafficLegend() {
        val panel = navigatorController.createTrafficLegendComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : TrafficLegendListener {
                override fun onHide() {
                    uiStateController.setTrafficLegendVisibility(TrafficLegendVisibility.HIDE)
                }

                override fun onShow() {
                    uiStateController.setTrafficLegendVisibility(TrafficLegendVisibility.SHOW)
                }
            })
        }
        // Called even when the listener was already set, so each call shows the legend again.
        panel.show()
    }

    override fun destinationName(): String? {
        return navigatorState.routeInfo()?.destinationName()
    }

    /**
     * The previous flag is read before the new state is stored, so the comparison sees the old
     * value. An unknown previous state counts as not spoofed: null followed by spoofed triggers
     * the callback, null followed by not spoofed does not.
     */
    override fun onSpoofChange(spoofState: SpoofState) {
        val wasSpoofed = navigatorState.spoofState().current()?.isSpoofed() ?: false

        navigatorState.setSpoofState(spoofState)

        if (wasSpoofed != spoofState.isSpoofed()) {
            // Runs on the background scope, so it is skipped once stopNavigation has cancelled
            // that scope.
            backgroundScope.launch {
                navigatorState.onSpoofStateChanged()
            }
        }
    }

    fun updateStepsPanelLocation(location: LocationSnapshot) {
        navigatorController.stepsComponent()?.panel()?.updateLocation(location.routePosition())
    }

    /**
     * The report and overview callbacks are installed once. Camera mode is refreshed and the
     * overlay marked visible on every call.
     */
    fun bindAlertOverlay() {
        val panel = navigatorController.createAlertOverlayComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : AlertOverlayListener {
                override fun onReportClicked() {
                    emitRouteMapSnapshot()
                }

                override fun onOverviewClicked() {
                    showUnfollowControls()
                    showRoadLineOverview()
                }
            })
        }
        panel.setCameraMode(navigatorState.cameraMode())
        uiStateController.setAlertOverlayVisibility(AlertOverlayVisibility.SHOW)
    }

    fun updateStepsPanelStep(progress: RouteProgress) {
        navigatorController.stepsComponent()?.panel()?.setCurrentStep(progress.stepIndex())
    }

    /**
     * A null option hides the panel and removes it. Otherwise the panel is created if needed,
     * listeners are installed once, and the option and reason are bound.
     */
    fun showPeriodicRouteCheckPanel(option: RouteCheckOption?, reason: RouteCheckReason) {
        if (option == null) {
            hidePeriodicRouteCheckPanel()
            return
        }

        val panel = navigatorController.createPeriodicRouteCheckComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : PeriodicRouteCheckListener {
                override fun onShow() {
                    uiStateController.setPeriodicRouteCheckVisibility(PeriodicRouteCheckVisibility.SHOW)
                }

                override fun onHide() {
                    uiStateController.setPeriodicRouteCheckVisibility(PeriodicRouteCheckVisibility.HIDE)
                }
            })
        }
        if (panel.actionListener() == null) {
            panel.setActionListener { action ->
                when (action) {
                    is PeriodicRouteCheckAction.Confirmed -> onPeriodicRouteCheckConfirmed()
                    PeriodicRouteCheckAction.Postponed -> onPeriodicRouteCheckPostponed()
                    PeriodicRouteCheckAction.Rejected -> onPeriodicRouteCheckRejected()
                }
            }
        }
        panel.bind(option, reason)
    }

    /**
     * Skipped until both progress and the start info panel exist. The panel gets the snapped and
     * raw points, speed, traveled distance and route position together.
     */
    fun updateStartInfoProgress(location: LocationSnapshot) {
        val progress = navigatorState.progress().current()
        val panel = navigatorController.startInfoComponent()?.panel()

        if (progress != null && panel != null) {
            val position = location.routePosition()
            panel.updateProgress(
                location.snappedPoint(),
                location.raw().point(),
                location.speed(),
                progress.traveledDistance(),
                position
            )
        }
    }

    /**
     * Pedestrian routes never get a directions panel. onNavigationRouteUpdated also skips this
     * call for any on-foot vehicle type.
     */
    fun bindDirectionsPanel(routeInfo: RouteInfo, route: Route) {
        if (routeInfo.vehicleType() == VehicleType.PEDESTRIAN) {
            return
        }

        val panel = navigatorController.createDirectionsComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : DirectionsPanelListener {
                override fun onExpand() {
                    uiStateController.setDirectionsPanelState(DirectionsPanelState.EXPANDED)
                }

                override fun onCollapse() {
                    uiStateController.setDirectionsPanelState(DirectionsPanelState.COLLAPSED)
                }

                // Closing needs no state change here.
                override fun onClose() {}
            })
        }
        if (panel.itemListener() == null) {
            panel.setItemListener { action ->
                when (action) {
                    is DirectionsAction.FocusRequested -> {
                        // Shows the unfollow controls first, then moves the camera to the
                        // requested point with the given zoom and duration.
                        showUnfollowControls()
                        focusMapToCoordinate(action.point, action.zoom, action.duration)
                    }
                }
            }
        }
        panel.bind(route.steps(), routeInfo.vehicleType(), routeInfo.sessionId())
    }

    /**
     * Requires both a selected route and a location; otherwise the destination panel is not
     * updated. progress.stepIndex() must be a valid index into the route's steps.
     */
    private fun updateDestinationProgress(
        route: Route?,
        progress: RouteProgress,
        location: LocationSnapshot?
    ) {
        if (route != null && location != null) {
            // Distance left in the current step. An instruction ending at 500 with 120 already
            // covered in the step gives 380.
            val remaining = route.steps()[progress.stepIndex()].instruction().endDistance() - progress.stepDistance()
            val bearing = location.raw().bearing()
            navigatorController.destinationComponent()
                ?.panel()
                ?.updateProgress(progress.stepIndex(), remaining, bearing)
        }
    }

    /**
     * Shown first in startNavigation, before any route request is made.
     */
    fun showRoutingPanel() {
        navigatorController.createRoutingComponent().show()
        uiStateController.setRoutingPanelVisibility(RoutingPanelVisibility.SHOW)
    }

    override fun navigationMap(): NavigationMapController {
        return navigationMapController
    }

    /**
     * Runs on the background thread. Panels are collapsed before the camera moves; after
     * stopNavigation this does not run.
     */
    fun focusMapToCoordinate(point: Coordinate4326, zoom: Float, duration: Int) {
        backgroundScope.launch {
            uiStateController.collapsePanels()
            navigationMapController.focus(point, zoom, duration)
        }
    }

    /**
     * Installs the action and state listeners once each, then binds the session id and banner
     * config on every route update.
     */
    fun bindRouteSpeedLimit(
        routeInfo: RouteInfo,
        config: SpeedLimitConfig
    ) {
        val panel = navigatorController.createSpeedLimitComponent(config).panel()
        if (panel.actionListener() == null) {
            panel.setActionListener { action ->
                when (action) {
                    // Closed and opened banner actions become UI events; an open event carries the
                    // action's link.
                    SpeedLimitAction.Closed -> uiEventFlow.post(NavigatorUiEvent.SpeedLimitBannerClosed)
                    is SpeedLimitAction.Opened -> uiEventFlow.post(NavigatorUiEvent.SpeedLimitBannerOpened(action.link))
                }
            }
        }

        if (panel.stateListener() == null) {
            panel.setStateListener(object : SpeedLimitPanelListener {
                override fun onCollapse() {
                    uiStateController.setSpeedLimitPanelState(SpeedLimitPanelState.COLLAPSED)
                }

                override fun onExpand() {
                    uiStateController.setSpeedLimitPanelState(SpeedLimitPanelState.EXPANDED)
                }
            })
        }

        panel.bind(routeInfo.sessionId(), navigatorState.config().bannerConfig())
    }

    /**
     * Always delegates to the repository, so the overview shows only the points still ahead.
     */
    fun routePoints(): List<Coordinate4326> = navigatorState.remainingRoutePoints()

    /**
     * Skipped unless both route info and a selected route exist. Zone choices from the panel go to
     * applyCustomZones.
     */
    fun bindTripInfoPanel() {
        val routeInfo = navigatorState.routeInfo()
            ?: return
        val route = navigatorState.route()
            ?: return

        val panel = navigatorController.createTripInfoComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : TripInfoPanelListener {
                override fun onHide() {
                    uiStateController.setTripInfoVisibility(TripInfoVisibility.HIDE)
                }

                override fun onShow() {
                    uiStateController.setTripInfoVisibility(TripInfoVisibility.SHOW)
                }
            })
        }
        if (panel.actionListener() == null) {
            panel.setActionListener { action ->
                when (action) {
                    is TripInfoAction.ZonesSelected -> applyCustomZones(action.zones)
                }
            }
        }
        val progress = navigatorState.progress().current()
        val elapsed = progress?.elapsedDuration() ?: 0.0
        // Remaining duration is the total minus elapsed, truncated by toLong. A total of 1800 and
        // elapsed 300.5 give 1499. With no progress yet, elapsed counts as 0.0, and an elapsed
        // time past the total gives a negative value.
        val remaining = (route.totalDuration() - elapsed).toLong()
        panel.bind(routeInfo.vehicleType(), routeInfo.arrivalTime(), remaining, rerouteManager.routeSettings().value)
    }

    override fun navigationEvents(): MutableSharedFlow<NavigationEvent> = navigationEventChannel

    /**
     * A new interval cancels the running traffic-color job before launching one with that
     * interval.
     */
    fun startRouteTrafficColorUpdate(interval: Long) {
        trafficColorUpdateJob?.cancel()

        trafficColorUpdateJob = mainScope.launch {
            guidanceController.updateTrafficColors(interval)
        }
    }

    /**
     * Showing alternatives turns auto-follow off. Hiding them turns it back on and recenters the
     * map on the background thread.
     */
    fun handleAlterRoutesStateChangedAction(visible: Boolean) {
        uiStateController.setAlterRoutesVisible(visible)
        navigationMapController.setAutoFollow(!visible)

        if (!visible) {
            backgroundScope.launch { navigationMapController.recenter() }
        }
    }

    /**
     * Binds only for a CAR route with a selected route. For other vehicle types it leaves any
     * existing car controls alone; onNavigationRouteUpdated hides them separately for
     * non-motorized types.
     */
    fun bindCarControls() {
        val routeInfo = navigatorState.routeInfo()
            ?: return
        val route = navigatorState.route()

        if (route != null && routeInfo.vehicleType() == VehicleType.CAR) {
            val panel = navigatorController.createCarControlsComponent().panel()
            if (panel.listener() == null) {
                panel.setListener(object : CarControlsListener {
                    override fun onHide() {
                        uiStateController.setCarControlsVisibility(CarControlsVisibility.HIDE)
                    }

                    override fun onShow() {
                        uiStateController.setCarControlsVisibility(CarControlsVisibility.SHOW)
                    }
                })
            }
            if (panel.actionListener() == null) {
                panel.setActionListener { action ->
                    when (action) {
                        is CarControlsAction.ZonesSelected -> applyCustomZones(action.zones)
                    }
                }
            }
            val zoneInfo = routeInfo.zoneInfo()
            val passesTrafficZone = route.passesTrafficZone()
            val passesPollutionZone = route.passesPollutionZone()
            // The panel gets all four zone flags from the route info and whether the selected
            // route passes the traffic and pollution zones.
            panel.bind(
                zoneInfo.pollutionZone(),
                zoneInfo.trafficZone(),
                zoneInfo.tollZone(),
                zoneInfo.dynamicZone(),
                passesTrafficZone,
                passesPollutionZone
            )
        }
    }

    /**
     * Acts only when the requested visibility differs from the current one. Unfollow controls
     * appear only when hiding directions while the camera is free; the state checked is the one
     * read before the change.
     */
    fun updateDirectionsForMode(visible: Boolean) {
        val state = uiStateController.state().value
        if (state.isDirectionsVisible() != visible) {
            uiStateController.setDirectionsVisible(visible)

            if (!visible && state.cameraState().isFree()) {
                showUnfollowControls()
            }
        }
    }

    /**
     * Opening the meter and closing its settings both lead to SHOW_SPEED_METER; only the settings
     * click opens the dialog.
     */
    fun bindSpeedMeter(route: Route) {
        val panel = navigatorController.createSpeedMeterComponent().panel()

        if (panel.listener() == null) {
            panel.setListener(object : SpeedMeterListener {
                override fun onSpeedMeterClicked() {
                    uiStateController.setSpeedMeterState(SpeedMeterState.SHOW_SPEED_METER)
                }

                override fun onSettingsClosed() {
                    uiStateController.setSpeedMeterState(SpeedMeterState.SHOW_SPEED_METER)
                }

                override fun onSettingsClicked() {
                    uiStateController.setSpeedMeterState(SpeedMeterState.SHOW_SETTING_DIALOG)
                }
            })
        }

        panel.setSteps(route.steps())
    }

    /**
     * The route change is requested before the event is logged.
     */
    fun setMiddleDestination(point: Coordinate4326) {
        routeController.addMiddleDestination(point)
        eventLogger.log(NavigatorEvent.MIDDLE_DESTINATION)
    }

    /**
     * Creates the warning and installs its callbacks once. Visibility here changes only through
     * the panel's onShow and onHide; hideSpoofWarning removes the panel.
     */
    fun showSpoofWarning() {
        val panel = navigatorController.createSpoofWarningComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : SpoofWarningListener {
                override fun onShow() {
                    uiStateController.setSpoofWarningVisibility(SpoofWarningVisibility.SHOW)
                }

                override fun onHide() {
                    uiStateController.setSpoofWarningVisibility(SpoofWarningVisibility.HIDE)
                }
            })
        }
    }

    /**
     * The route controller handles the new destination first; then the event is logged.
     */
    fun changeDestination(point: Coordinate4326, name: String) {
        routeController.changeDestination(point, name)
        eventLogger.log(NavigatorEvent.FINISH_SESSION_CHANGE_DESTINATION)
    }

    /**
     * Fills the steps component with instruction text and applies the current spoof flag. That
     * flag is left unset while no spoof state is known.
     */
    fun bindTrafficBanner(route: Route) {
        val panel = navigatorController.createStepsComponent().panel()

        if (panel.listener() == null) {
            panel.setListener(object : StepsPanelListener {
                override fun onShow() {
                    uiStateController.setStepsPanelVisibility(StepsPanelVisibility.SHOW)
                }
            })
        }

        panel.setSteps(route.steps().map { it.instruction().text() })

        navigatorState.spoofState().current()?.let { spoofState ->
            panel.setSpoofed(spoofState.isSpoofed())
        }
    }

    override fun waypoints(): List<Coordinate4326> = navigatorState.waypoints()

    /**
     * When the route controller returns false, the details panel and any open settings sheet are
     * refreshed with recalculated = false. When it returns true, nothing else happens here.
     */
    fun applyRouteSettings(settings: RouteSettings) {
        if (!routeController.applyRouteSettings(settings)) {
            updateRouteCalculation(false, settings)
            updateRouteSetting(false, settings)
        }
    }

    /**
     * Binds before the listeners are installed and always ends by setting visibility to HIDE, so
     * the panel starts hidden after each route update.
     */
    fun bindRouteStartInfo(
        routeInfo: RouteInfo,
        route: Route
    ) {
        val panel = navigatorController.createStartInfoComponent().panel()

        panel.bind(route.steps(), routeInfo.vehicleType(), routeInfo.sessionId(), routeInfo.departureInfo())

        if (panel.listener() == null) {
            panel.setListener(object : StartInfoListener {
                override fun onHide() {
                    uiStateController.setStartInfoVisibility(StartInfoVisibility.HIDE)
                }

                override fun onShow() {
                    uiStateController.setStartInfoVisibility(StartInfoVisibility.SHOW)
                }
            })
        }

        if (panel.actionListener() == null) {
            panel.setActionListener { action ->
                when (action) {
                    is StartInfoAction.ItemClicked -> uiEventFlow.post(
                        NavigatorUiEvent.StartInfoItemClicked(action.item, action.position)
                    )

                    is StartInfoAction.MoreClicked -> uiEventFlow.post(
                        NavigatorUiEvent.StartInfoMoreClicked(action.item)
                    )

                    is StartInfoAction.ItemLongClicked -> uiEventFlow.post(
                        NavigatorUiEvent.StartInfoItemLongClicked(action.item, action.position)
                    )
                }
            }
        }

        uiStateController.setStartInfoVisibility(StartInfoVisibility.HIDE)
    }

    /**
     * Returns the mutable flow itself, so callers can change the active flag directly.
     */
    override fun isNavigationActive(): MutableStateFlow<Boolean> = navigationActiveState

    /**
     * exists is read before createUnfollowComponent. It tells whether the controls were already
     * shown, which decides between restarting the timer and a first show.
     */
    fun showUnfollowControls() {
        val exists = navigatorController.unfollowComponent() != null
        val panel = navigatorController.createUnfollowComponent().panel()
        if (panel.listener() == null) {
            panel.setListener(object : UnfollowControlsListener {
                override fun onRecenterClicked() {
                    // Recentering removes the controls and recenters the map.
                    stopUnfollowControls()
                }

                override fun onOverviewClicked() {
                    // The timer restarts so the controls stay up while the overview is shown.
                    panel.restartTimer()
                    showRoadLineOverview()
                }

                override fun onReportClicked() {
                    stopUnfollowControls()
                    emitRouteMapSnapshot()
                }
            })
        }
        // Already visible: only restart its timer
        if (exists) {
            panel.restartTimer()
            return
        }
        // Only on the first show: the camera mode is copied from the repository and the controls
        // are marked visible.
        panel.setCameraMode(navigatorState.cameraMode())
        uiStateController.setUnfollowControlsVisibility(UnfollowControlsVisibility.SHOW)
    }

    /**
     * Writes the route id once for each change of id, then logs the progress description on every
     * call.
     */
    fun navigationProgressLog(progress: RouteProgress) {
        if (progress.routeId() != lastLoggedRouteId) {
            lastLoggedRouteId = progress.routeId()
            log("navigationProgress", "route=${progress.routeId()}")
        }

        log("navigationProgress", progress.description())
    }

    /**
     * Rebuilt on every route update. The banner is told whether this is the initial route and
     * whether traffic is enabled in config.
     */
    fun updateRouteStatusBanner(
        routeInfo: RouteInfo,
        route: Route,
        reason: RouteUpdateReason
    ) {
        navigatorController.createRouteStatusComponent().panel().bind(
            route.steps(),
            routeInfo.vehicleType(),
            route.summary(),
            route.totalDuration(),
            route.totalDistance(),
            routeInfo.departureInfo(),
            reason == RouteUpdateReason.Initial,
            navigatorState.config().isTrafficEnabled()
        )
    }

    /**
     * Null until the repository has a location.
     */
    override fun currentLocation(): LocationSnapshot? {
        return navigatorState.location().current()
    }

    /**
     * Writes straight to the injected logger, not through Logs.
     */
    fun log(tag: String, message: String) {
        logger.log(tag, message)
    }

    /**
     * Clears the follow-controls state before removing the component.
     */
    fun stopFollowModeControls() {
        uiStateController.setFollowControlsVisibility(FollowControlsVisibility.NONE)
        navigatorController.removeFollowControls()
    }

    /**
     * The route request runs asynchronously in handleRouteResult, so onSpoofChange executes
     * without waiting for the route. The start time and request are stored before that request is
     * made.
     */
    override fun startNavigation(
        request: RouteRequest,
        alternativeIndex: Int,
        mapCandidates: String,
        reroutePolyLine: String,
        startTime: Long,
        spoofState: SpoofState
    ) {
        showRoutingPanel()
        navigatorState.setStartTime(startTime)
        navigatorState.setRouteRequest(request)
        handleRouteResult(RouteUpdateRequest.Start(request, alternativeIndex, mapCandidates, reroutePolyLine))
        onSpoofChange(spoofState)
    }

    /**
     * Returns true only when not in follow mode, after showing the unfollow controls. onUiAction
     * passes this value back for map moves and zooms.
     */
    fun showUnfollowControlsIfNeeded(): Boolean {
        if (!uiState().value.isFollowMode()) {
            showUnfollowControls()
            return true
        }
        return false
    }

    /**
     * Cancels the background scope first, which stops location bundle processing,
     * alternative-route and reroute-sound collection. mainScope keeps running until dispose.
     */
    fun stopNavigation(arrived: Boolean, reason: StopReason) {
        backgroundScope.cancel()

        val recorder = mapController
        val collectedData = impulseCollector.collectedData()
        // Null when no summary panel exists; the recorder still finishes with the collected
        // impulse data.
        val trafficSegments = navigatorController.summaryComponent()?.panel()?.trafficSegments()
        recorder.finish(collectedData, trafficSegments)

        eventLogger.logStop(reason)
        // Posts an empty Waypoints event so the map clears any shown waypoints.
        handleAction(NavigatorAction.ShowWaypoints(false))
        navigatorState.stop(reason)
        // The summary is built after navigatorState.stop, so it reads whatever state the
        // repository holds after stopping.
        uiEventFlow.post(buildNavigationState(arrived))
    }

    /**
     * Does nothing when no details panel exists.
     */
    private fun updateRouteCalculation(
        recalculated: Boolean,
        settings: RouteSettings
    ) {
        navigatorController.detailsComponent()?.panel()?.setRouteSettings(recalculated, settings)
    }

    /**
     * Clears the visibility state, then removes the component.
     */
    fun hidePeriodicRouteCheckPanel() {
        uiStateController.setPeriodicRouteCheckVisibility(PeriodicRouteCheckVisibility.NONE)
        navigatorController.removePeriodicRouteCheckComponent()
    }

    /**
     * Only acts while the settings sheet is open. The sheet is given the route controller's
     * current settings, while the settings argument is only logged.
     */
    private fun updateRouteSetting(
        recalculated: Boolean,
        settings: RouteSettings
    ) {
        if (uiState().value.routeSettingsState().isOpen()) {
            Logs.tag(" routeSetting").log(" $recalculated $settings")

            // isOpen() was checked above, so the state is expected to be an Open instance for this
            // cast and copy.
            val state = uiState().value.routeSettingsState() as RouteSettingsState.Open
            uiStateController.setRouteSettingsState(state.copy(settings = routeController.routeSettings()))
        }
    }

    /**
     * Clears the directions panel state, then removes the component.
     */
    fun hideDirectionsPanel() {
        uiStateController.setDirectionsPanelState(DirectionsPanelState.NONE)
        navigatorController.removeDirectionsComponent()
    }

    override fun sessionId(): String? = navigatorState.routeInfo()?.sessionId()

    /**
     * The previous job is captured before the field is replaced. The new coroutine cancels it and
     * waits for it to finish before requesting, so an older request cannot apply its result after
     * a newer one starts. For example, a Reroute sent during a Start request waits until the Start
     * job has ended.
     */
    fun handleRouteResult(request: RouteUpdateRequest) {
        val previousJob = routeUpdateJob
        routeUpdateJob = mainScope.launch(defaultDispatcher) {
            previousJob?.cancelAndJoin()
            try {
                val update = routeController.requestRoute(request)
                onNavigationRouteUpdated(
                    update.routeInfo(),
                    update.routes(),
                    update.selectedRoute(),
                    update.alerts(),
                    update.reason()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onNavigationRouteUpdateFailed(request, e)
            }
        }
    }

    /**
     * Clears the speed-limit panel state, then removes the component.
     */
    fun hideRouteSpeedLimit() {
        uiStateController.setSpeedLimitPanelState(SpeedLimitPanelState.NONE)
        navigatorController.removeSpeedLimitComponent()
    }

    /**
     * Each status change updates the UI state, restarts the status check, and updates the map and
     * whichever of the three panels exist.
     */
    fun onLocationStatusChanged(status: LocationStatus) {
        uiStateController.setLocationStatus(status)
        resetPeriodicLocationStatusCheck(status)
        navigationMapController.setLocationStatus(status)
        navigatorController.summaryComponent()?.panel()?.setLocationStatus(status)
        navigatorController.startInfoComponent()?.panel()?.setLocationStatus(status)
        navigatorController.destinationComponent()?.panel()?.setLocationStatus(status)
    }

    /**
     * Clears the state, then removes the car controls component.
     */
    fun hideCarControls() {
        uiStateController.setCarControlsVisibility(CarControlsVisibility.NONE)
        navigatorController.removeCarControlsComponent()
    }

    /**
     * Draws the snapped location, then adjusts zoom from that location's speed.
     */
    fun onUserLocationUpdated(location: SnappedLocation) {
        navigationMapController.updateUserLocation(UserLocationUpdate.Snapped(location))
        updateZoomForSpeed(location.speed())
    }

    fun hideSpeedMeter() {
        uiStateController.setSpeedMeterState(SpeedMeterState.NONE)
        navigatorController.removeSpeedMeterComponent()
    }

    /**
     * Records the touch state. Only a touch start can show the unfollow controls.
     */
    fun setAlternateFollow(touching: Boolean) {
        uiStateController.setMapTouched(touching)

        if (touching) {
            showUnfollowControlsIfNeeded()
        }
    }

    /**
     * Clears the warning state, then removes the component.
     */
    fun hideSpoofWarning() {
        uiStateController.setSpoofWarningVisibility(SpoofWarningVisibility.NONE)
        navigatorController.removeSpoofWarningComponent()
    }

    /**
     * Returns true only when a closed road is current; the navigation request then runs
     * asynchronously on mainScope.
     */
    fun onNavigateToClosedRoadConfirmed(): Boolean {
        if (routeController.closedRoad().current() != null) {
            mainScope.launch(defaultDispatcher) {
                routeController.navigateToClosedRoad()
            }
            return true
        }
        return false
    }

    /**
     * Clears the start info state, then removes the component.
     */
    fun hideRouteStartInfo() {
        uiStateController.setStartInfoVisibility(StartInfoVisibility.NONE)
        navigatorController.removeStartInfoComponent()
    }

    /**
     * Null when no route or no destination stop exists.
     */
    override fun routeEndPoint(): Coordinate4326? {
        return navigatorState.route()
            ?.destinationStop()
            ?.point()
    }

    /**
     * Order matters: the thread check, the map, the route controller with the current location
     * status, the impulse collector, then three panels.
     */
    private fun applyRouteUpdate(location: LocationSnapshot) {
        ThreadGuard.check(threadName)

        navigationMapController.updateLocation(location)

        routeController.onLocation(
            location,
            navigatorState.locationStatus().current()
        )

        impulseCollector.onLocation(location)

        updateGuidancePanelLocation(location)
        updateStepsPanelLocation(location)
        updateDetailsPanelLocation(location)
    }

    /**
     * Removes the controls, then recenters on the background thread. After stopNavigation the
     * recenter no longer runs.
     */
    fun stopUnfollowControls() {
        uiStateController.setUnfollowControlsVisibility(UnfollowControlsVisibility.NONE)
        navigatorController.removeUnfollowComponent()

        backgroundScope.launch {
            navigationMapController.recenter()
        }
    }

    /**
     * The panels read the new progress before it is stored in the repository.
     * updateDestinationProgress reads the route and location from the repository at the end.
     */
    fun onNavigationProgress(progress: RouteProgress) {
        navigationProgressLog(progress)
        navigationMapController.updateProgress(progress)
        updateGuidancePanelProgress(progress)
        updateTrafficProgress(progress)
        updateSpeedReadout(progress)
        updateInstructionProgress(progress)
        updateStepsPanelStep(progress)
        navigatorState.updateProgress(progress)
        mapController.updateProgress(progress.traveledDistance())
        eventLogger.logProgress(progress.traveledDistance(), progress.elapsedDuration())
        updateDestinationProgress(navigatorState.route(), progress, navigatorState.location().current())
        updateSpeedMeterProgress(progress)
    }

    /**
     * The calculator gets the current zoom and speed. A null result leaves the zoom unchanged.
     */
    fun updateZoomForSpeed(speed: Float) {
        val zoom = zoomCalculator.calculate(uiState().value.zoomState().current(), speed)
        if (zoom != null) {
            uiStateController.setZoom(zoom.toFloat())
        }
    }

    /**
     * Only SettingsChange, Reroute and ClosedRoad emit RouteUpdateFailed. A settings change also
     * resets the details panel and open sheet with recalculated = false. All other request kinds
     * fail silently. emit can suspend when a slow subscriber leaves the one-slot buffer full.
     */
    suspend fun onNavigationRouteUpdateFailed(
        request: RouteUpdateRequest,
        exception: Exception
    ) {
        when (request) {
            is RouteUpdateRequest.SettingsChange -> {
                navigationEvents().emit(NavigationEvent.RouteUpdateFailed)

                updateRouteCalculation(false, request.settings)
                updateRouteSetting(false, request.settings)
            }

            RouteUpdateRequest.Reroute -> {
                navigationEvents().emit(NavigationEvent.RouteUpdateFailed)
            }

            is RouteUpdateRequest.ClosedRoad -> {
                navigationEvents().emit(NavigationEvent.RouteUpdateFailed)
            }

            is RouteUpdateRequest.Start,
            is RouteUpdateRequest.None,
            is RouteUpdateRequest.DestinationChange,
            is RouteUpdateRequest.MiddleDestination,
            RouteUpdateRequest.OnlineCheck,
            RouteUpdateRequest.PeriodicCheck,
                -> {}
        }
    }

    /**
     * Unlike onLocationReceived, this passes the fix straight to the repository on the caller's
     * thread, bypassing the conflated state, and also feeds the impulse collector.
     */
    override fun onLocation(location: LocationInfo) {
        navigatorState.onLocation(location)
        feedImpulseCollector(location)
    }

    /**
     * Runs inside the route-update job on defaultDispatcher. The route is stored first and read
     * back; if the repository then has no selected route, nothing else is updated.
     */
    suspend fun onNavigationRouteUpdated(
        routeInfo: RouteInfo,
        routes: List<Route>,
        selectedRoute: Route,
        alerts: List<RouteAlert>,
        reason: RouteUpdateReason
    ) {
        navigatorState.setRoute(routeInfo, routes, selectedRoute, alerts, reason)

        val route = navigatorState.route() ?: return
        log("navigationRouteUpdated", "steps size = ${route.steps().size}")
        routeController.onRouteUpdated(routeInfo, reason)

        guidanceController.setRoute(routeInfo)
        mapController.setRoute(routeInfo.sessionId(), routeInfo.vehicleType())

        // Uses the current location when known, otherwise a coordinate built from the route
        // origin.
        val coordinate = navigatorState.location().current()?.coordinate()
            ?: coordinateFactory.create(routeInfo.origin())

        eventLogger.logRouteUpdated(
            coordinate,
            routeInfo.routeId(),
            route.totalDistance(),
            route.totalDuration(),
            routeInfo.requestSource(),
            reason
        )

        // Rebinds the guidance, details, status, steps, alert overlay and summary panels for every
        // reason.
        showAlternateRoute(routeInfo, route)
        bindRouteDetailsPanel(routeInfo, route)
        updateRouteStatusBanner(routeInfo, route, reason)
        bindTrafficBanner(route)
        bindAlertOverlay()
        bindRouteSummaryPanel(routeInfo, route)

        // Non-on-foot routes bind directions, start info and the speed meter. On-foot routes
        // remove those panels and the periodic check panel.
        if (!routeInfo.vehicleType().isOnFoot()) {
            bindDirectionsPanel(routeInfo, route)
            bindRouteStartInfo(routeInfo, route)
            bindSpeedMeter(route)
        } else {
            hideDirectionsPanel()
            hideRouteStartInfo()
            hidePeriodicRouteCheckPanel()
            hideSpeedMeter()
        }

        // Posts a follow-mode snapshot only while follow mode is on.
        emitLaneGuidance()

        // A null config from the resolver removes the speed-limit panel instead of binding it.
        val speedLimitConfig = routeLinkResolver.resolve(routeInfo.vehicleType(), navigatorState.config().linkConfig())
        if (speedLimitConfig != null) {
            bindRouteSpeedLimit(routeInfo, speedLimitConfig)
        } else {
            hideRouteSpeedLimit()
        }

        // Car controls are removed for non-motorized types. For motorized types they are bound
        // only on the Initial and ClosedRoad paths.
        if (!routeInfo.vehicleType().isMotorized()) {
            hideCarControls()
        }

        when (reason) {
            is RouteUpdateReason.SettingsChanged -> {
                // A settings change that produced a route marks the panel and open sheet as
                // recalculated.
                updateRouteCalculation(true, reason.settings)
                updateRouteSetting(true, reason.settings)
            }

            is RouteUpdateReason.OnlineCheck -> {
                // Stops any pending online check job before the traffic legend is shown.
                onlineRouteCheckJob?.cancel()
                bindTrafficLegend()
            }

            is RouteUpdateReason.ClosedRoad -> {
                showNavigationOverview()
            }

            is RouteUpdateReason.Initial -> {
                // Only the initial route binds car controls and trip info and posts RouteReady.
                // On-foot routes also start collecting sensor orientation.
                bindCarControls()
                bindTripInfoPanel()
                emitRouteReadyEvent()

                if (routeInfo.vehicleType().isOnFoot()) {
                    provideSensorOrientation()
                }
            }

            is RouteUpdateReason.DestinationChanged,
            RouteUpdateReason.MiddleDestination,
                -> {
                // Destination and middle-destination changes also call restoreRoute with the
                // vehicle type and the selected route.
                navigatorState.restoreRoute(routeInfo.vehicleType(), selectedRoute)
            }

            // Refresh, reroute and periodic results need nothing beyond the common steps above.
            RouteUpdateReason.Refresh,
            RouteUpdateReason.Reroute,
            RouteUpdateReason.PeriodicCheck,
                -> {
            }
        }

        // The map gets the current step index, which is null while no progress has arrived.
        val progress = navigatorState.progress().current()
        navigationMapController.onRouteUpdated(
            routeInfo,
            routes,
            selectedRoute,
            alerts,
            progress?.stepIndex(),
            reason
        )
    }

    /**
     * Forwards the raw fix to the repository unchanged.
     */
    override fun onRawLocation(location: LocationInfo) {
        navigatorState.onRawLocation(location)
    }

    /**
     * Repeating the current mode is ignored; a new mode goes to the map and the UI state.
     */
    fun setMapMode(mode: MapMode) {
        if (mapMode != mode) {
            mapMode = mode
            navigationMapController.setMapMode(mode)
            uiStateController.setMapMode(mode)
        }
    }

    /**
     * Shows the unfollow controls, rotates on the background thread, then logs the click. The log
     * is written even when the rotation no longer runs after stopNavigation.
     */
    fun onNorthIndicatorClicked() {
        showUnfollowControls()

        backgroundScope.launch {
            navigationMapController.rotateToNorth()
        }

        mapSession.mapEvents().logNorthIndicatorClicked()
    }

    override fun followState(): FollowState? {
        return navigatorController.followComponent()?.followState()
    }

    /**
     * Most branches return true. Back, map move or zoom, and closed-road confirmation return the
     * result of their handler.
     */
    override fun onUiAction(action: UiAction): Boolean {
        return when (action) {
            UiAction.BackPressed -> isBackHandledByUi()

            UiAction.MapMoved,
            UiAction.MapZoomed,
                -> showUnfollowControlsIfNeeded()

            UiAction.MapTouchStarted -> {
                setAlternateFollow(true)
                true
            }

            UiAction.MapTouchEnded -> {
                setAlternateFollow(false)
                true
            }

            UiAction.FollowModeClicked -> {
                showFollowModeControls()
                showUnfollowControls()
                true
            }

            UiAction.FollowModeDismissed -> {
                stopFollowModeControls()
                stopUnfollowControls()
                true
            }

            UiAction.NorthIndicatorClicked -> {
                onNorthIndicatorClicked()
                true
            }

            is UiAction.MapModeChanged -> {
                setMapMode(action.mode)
                true
            }

            is UiAction.MapLayerSelected -> {
                setMapLayer(action.index)
                true
            }

            is UiAction.RouteDirectionsToggled -> {
                updateDirectionsForMode(action.visible)
                true
            }

            is UiAction.DestinationChanged -> {
                changeDestination(action.point, action.name)
                true
            }

            is UiAction.MiddleDestinationAdded -> {
                setMiddleDestination(action.point)
                true
            }

            is UiAction.LocationUpdated -> {
                onUserLocationUpdated(action.location)
                true
            }

            UiAction.ClosedRoadConfirmed -> onNavigateToClosedRoadConfirmed()

            UiAction.RouteSettingsClosed -> {
                uiStateController.setRouteSettingsState(RouteSettingsState.Closed)
                true
            }

            is UiAction.RouteSettingsChanged -> {
                // Settings equal to the route controller's current ones are not applied again.
                if (routeController.routeSettings() != action.settings) {
                    applyRouteSettings(action.settings)
                }
                true
            }

            is UiAction.AlterRoutesStateChanged -> {
                handleAlterRoutesStateChangedAction(action.visible)
                true
            }

            is UiAction.AlterRouteSelected -> {
                eventLogger.log(NavigatorEvent.ALTER_ROUTES)
                // Choosing an alternative reuses the Start request path, so it replaces any route
                // update in progress.
                handleRouteResult(
                    RouteUpdateRequest.Start(
                        action.request,
                        action.alternativeIndex,
                        action.mapCandidates,
                        action.reroutePolyLine
                    )
                )
                true
            }

            is UiAction.RouteSettingsReset -> {
                // A null zone list opens the settings sheet with every zone option off.
                applyCustomZones(null)
                true
            }
        }
    }

    /**
     * Used for the ClosedRoad reason: posts RouteReady, shows the unfollow controls and the
     * overview, then binds car controls and trip info.
     */
    fun showNavigationOverview() {
        emitRouteReadyEvent()
        showUnfollowControls()
        showRoadLineOverview()
        bindCarControls()
        bindTripInfoPanel()
    }

    /**
     * Ends the session with arrived = false.
     */
    override fun endNavigation(reason: StopReason) {
        stopNavigation(false, reason)
    }

    /**
     * Sends the layer index to the map, then records it in the UI state.
     */
    fun setMapLayer(index: Int) {
        navigationMapController.setMapLayer(index)
        uiStateController.setMapLayer(index)
    }

    override fun uiState(): StateFlow<NavigatorUiState> = uiStateFlow

    /**
     * Returns true only when a route request is current; the confirmation then runs asynchronously
     * on mainScope.
     */
    fun onPeriodicRouteCheckConfirmed(): Boolean {
        if (navigatorState.routeRequest().current() != null) {
            mainScope.launch(defaultDispatcher) {
                routeController.confirmPeriodicRouteCheck()
            }
            return true
        }
        return false
    }

    /**
     * When the current request has an interval, the periodic check restarts with that interval in
     * seconds before the postpone is passed on.
     */
    fun onPeriodicRouteCheckPostponed() {
        navigatorState.routeRequest().current()?.checkInterval()?.let { interval ->
            resetPeriodicRouteCheck(interval.seconds())
        }
        routeController.postponePeriodicRouteCheck()
    }

    fun onPeriodicRouteCheckRejected() {
        routeController.rejectPeriodicRouteCheck()
    }

    /**
     * Order: cancel the tracked jobs, drop subscriptions and the event flow, cancel both scopes,
     * close the background thread, clear the collaborators, remove the audio listener, log and
     * flush, then uproot the log tree.
     */
    override fun dispose() {
        locationStatusCheckJob?.cancel()
        routeUpdateJob?.cancel()
        periodicRouteCheckJob?.cancel()
        invalidTrafficDelayJob?.cancel()
        trafficColorUpdateJob?.cancel()
        disposables.dispose()
        mainScope.cancel()
        backgroundScope.cancel()
        // Closing the dispatcher shuts down its single-thread executor, after the background scope
        // has already been cancelled.
        backgroundDispatcher.close()

        routeController.clear()
        impulseCollector.clear()
        navigationMapController.clear()
        navigatorController.clear()
        impulseFeeder.clear()

        audioManager.removeListener(audioPlaybackListener)
        destroy()

        Logs.uproot(logTree)
    }

    /**
     * Must run on the named background thread. It updates the speed meter and start info from each
     * raw fix.
     */
    fun onRawLocationUpdated(location: LocationSnapshot) {
        ThreadGuard.check(threadName)
        updateSpeedMeterSpeed(location)
        updateStartInfoProgress(location)
    }

    /**
     * The report click is logged first, even if the method then returns because route info or
     * route is missing.
     */
    fun emitRouteMapSnapshot() {
        mapSession.reportEvents().logReportClicked()

        val routeInfo = navigatorState.routeInfo()
            ?: return
        val route = navigatorState.route()
            ?: return

        val location = navigatorState.location().current()

        val point: Coordinate4326
        val snappedPoint: Coordinate4326
        val heading: Float
        val accuracy: Float

        // Without a location the route start stands in. This needs the route to have at least one
        // step, and heading and accuracy are sent as zero.
        if (location != null) {
            point = location.raw().point()
            snappedPoint = location.snappedPoint()
            heading = location.heading()
            accuracy = location.accuracy()
        } else {
            // No location yet: use the route start
            snappedPoint = route.steps()[0].pointAt(0.0)
            point = routeInfo.origin()
            heading = 0.0f
            accuracy = 0.0f
        }

        uiEventFlow.post(
            NavigatorUiEvent.ReportRequested(
                routeInfo.zoneInfo(),
                point,
                snappedPoint,
                heading,
                accuracy
            )
        )
    }

    /**
     * Each zone type in the list sets one option flag; a null list leaves all of them false. For
     * [TRAFFIC, TOLL] the options are RouteSettings(false, false, true, true, false), in the order
     * air pollution, dynamic, traffic, toll. Mapped zones are null when no route info or zone list
     * exists.
     */
    fun applyCustomZones(zones: List<RouteZoneType>?) {
        val routeInfo = navigatorState.routeInfo()
        val zoneList = routeInfo?.zoneInfo()?.zones()
        val mappedZones = if (zoneList != null) routeParser.map(zoneList) else null

        val controller = uiStateController
        val settings = routeController.routeSettings()
        val unit = toDistanceUnit(navigatorState.config().distanceUnit())
        val airPollution = zones != null && zones.contains(RouteZoneType.AIR_POLLUTION)
        val traffic = zones != null && zones.contains(RouteZoneType.TRAFFIC)
        val toll = zones != null && zones.contains(RouteZoneType.TOLL)
        val dynamic = zones != null && zones.contains(RouteZoneType.DYNAMIC)
        val options = RouteSettings(airPollution, dynamic, traffic, toll, false)
        // Opens the settings sheet with the current settings, the derived options, the mapped
        // zones and the configured distance unit.
        controller.setRouteSettingsState(RouteSettingsState.Open(settings, options, mappedZones, unit))
    }

    /**
     * Data class equality is what lets locationBundleState skip a bundle equal to the current one.
     */
    data class LocationBundle(
        val locationInfo: LocationInfo,
        val receivedTime: Long
    )
}
