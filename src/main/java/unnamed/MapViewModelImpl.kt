/*
 * Turns navigator, map and marker observables into UI-ready state flows for a navigation map:
 * route lines, balloons, camera configs, tilt animations, lane, POI and street-name data. The init
 * block subscribes to the navigator and both controllers and writes into private mutable flows.
 * The getXStateFlow methods combine those flows with settings, car state and the navigator UI
 * state (DEFAULT, PIP or ANDROID_AUTO) into derived StateFlows in a shared scope. Camera position
 * changes feed back into tilt limits, tilt animations and route-line zoom config. Route progress
 * is kept per route id in a concurrent map that updateRoutes prunes. release() disposes the
 * subscriptions and cancels the scope, which stops every derived flow.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import vs.RoutesInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The dispatcher backs the scope in which every stateIn and shareIn flow collects its inputs; the
 * threadName passed to the LimitedStateFlow fields is also the thread updateTiltAnimation insists
 * on.
 */
class MapViewModelImpl(
    private val navigator: Navigator,
    private val navigationEvents: NavigationEvents,
    private val mapController: MapController,
    private val markerController: MarkerController,
    private val zoomCalculator: ZoomCalculator,
    private val cameraConfigFactory: CameraConfigFactory,
    private val tiltCalculator: TiltCalculator,
    private val tiltConfigFactory: TiltConfigFactory,
    private val cameraFactory: CameraFactory,
    private val headingCalculator: HeadingCalculator,
    private val rangeCalculator: RangeCalculator,
    private val tiltRangeMapper: TiltRangeMapper,
    private val routeStateChecker: RouteStateChecker,
    private val boundsCalculator: BoundsCalculator,
    private val routeInfoBuilder: RouteInfoBuilder,
    private val settingsProvider: SettingsProvider,
    private val clock: TimeProvider,
    private val threadName: String,
    dispatcher: CoroutineDispatcher,
) : MapViewModel, FrameListener {
    /**
     * Last position from onCameraChanged; null until the first camera change, so the first change
     * always passes the zoom-differs check and zoom-based configs get a null zoom until then.
     */
    private var cameraPosition: CameraPosition? = null
    /**
     * Clock value of the last follow-mode report; starting at 0, the first report goes out once
     * clock.now() reaches 2000 or more.
     */
    private var lastFollowModeEmission = 0L
    /**
     * requestFrames restarts this counter, onFrame ticks it, and needsFrame reports whether it is
     * still active.
     */
    private val loopCounter = LoopCounter(4)
    /**
     * Holds every observer registered in init so release() can dispose them all at once.
     */
    private val disposables = CallbackRegistry()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the other shared flows in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(dispatcher))

    /**
     * Read by nearly every derived flow; PIP, DEFAULT and ANDROID_AUTO each change what is shown.
     */
    private val navigatorUiState = MutableStateFlow(NavigatorUIState.DEFAULT)
    override val batterySaverEnabled = MutableStateFlow(false)
    private val mainRouteLine = LimitedStateFlow<RouteLine?>(null, threadName)
    private val alternativeRouteLines = LimitedStateFlow<List<RouteLine>>(emptyList(), threadName)
    private val alternativeBalloons = LimitedStateFlow<List<RouteBalloon>>(emptyList(), threadName)
    val alternativeRoutesVisible = MutableStateFlow(true)
    override val mainRouteProgress: LimitedStateFlow<Float> = LimitedStateFlow(0.0f, threadName)

    /**
     * Latest progress per route id, written by updateRouteProgress and read by the route-line
     * flows; it is not a flow itself, so storing a progress alone does not make the alternative or
     * main line-info flows recompute.
     */
    private val routeProgresses = ConcurrentHashMap<String, Float>()
    val routeTraffic = MutableStateFlow<List<RouteTraffic>?>(null)

    private val navMarker = LimitedStateFlow<NavMarker?>(null, threadName)
    private val markerOverlayStyle = LimitedStateFlow<MarkerOverlayStyle?>(null, threadName)
    override val cameraFollowing = MutableStateFlow(true)

    private val cameraConfig = LimitedStateFlow<CameraConfigInfo?>(null, threadName)

    override val recenterRequests = MutableSharedFlow<Unit>()
    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails; an unconsumed value is replaced by
     * the newer one.
     */
    override val followModeEvents = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * No buffer: emit suspends until subscribers take the bounds, and with no subscribers the
     * value is dropped.
     */
    override val boundsEvents = MutableSharedFlow<Bounds>()
    override val mapGestureEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val cameraLocked = MutableStateFlow(false)
    /**
     * Seeded from the navigator's current style; the init subscription keeps it in sync
     * afterwards.
     */
    override val mapStyle = MutableStateFlow(navigator.mapStyle().currentValue())

    /**
     * Replay 1 seeded with null so combine in getTiltWithRangeConfigSharedFlow has a first value
     * and can emit before any animation is produced; DROP_OLDEST keeps only the newest pending
     * animation.
     */
    private val tiltAnimations = MutableSharedFlow<TiltAnimation?>(
        1,
        1,
        BufferOverflow.DROP_OLDEST,
    ).apply { tryEmit(null) }

    /**
     * Built once on first access, unlike the other getters, which build a new flow on every call.
     */
    override val tiltWithRangeConfig: SharedFlow<TiltWithRange> by lazy { getTiltWithRangeConfigSharedFlow() }
    private val routeLineZoomConfigState = MutableStateFlow(RouteLineZoomConfig.default())
    override val routeLineZoomConfig: StateFlow<RouteLineZoomConfig> = routeLineZoomConfigState
    override val startPoint = MutableStateFlow<LatLng?>(null)
    override val endPoint = MutableStateFlow<LatLng?>(null)
    /**
     * Starts at tilt 90 with upper bound 90; updateTiltLimits replaces the tilt from the profile
     * and zoom and keeps the 90 upper bound.
     */
    private val tiltLimits = MutableStateFlow(TiltLimits(90.0f, 90.0f))
    private val poiConfig = MutableStateFlow<PoiConfig?>(null)
    private val routeDetail = MutableStateFlow<RouteDetail?>(null)
    private val laneInfos = MutableStateFlow<List<LaneInfo>?>(null)
    private val streetNames = LimitedStateFlow<List<StreetName>>(emptyList(), threadName)
    override val carState = MutableStateFlow(CarState())

    /**
     * onCameraChanged reports true on followModeEvents only while this is 1; setCameraMode changes
     * it and calculateZoom passes it on.
     */
    private var cameraMode: Int = 1
    /**
     * Set by setMapViewType; passed into zoom and tilt calculations.
     */
    private var is3D: Boolean = true

    /**
     * Each registration is added to disposables; callbacks write into the private flows or trigger
     * camera and route updates.
     */
    init {
        Subscriptions.addTo(navigator.mainRouteShape().observe { shape -> updateMainRouteLine(shape) }, disposables)
        Subscriptions.addTo(navigator.alternativeRouteShapes().observe { shapes -> updateAlternativeRouteLines(shapes) }, disposables)
        Subscriptions.addTo(
            navigator.routeProgress().observe { progress ->
                if (progress != null) {
                    // A null progress is ignored, so the last stored progress stays in place.
                    updateRouteProgress(progress)
                }
            },
            disposables,
        )
        Subscriptions.addTo(
            navigator.navMarker().observe { marker ->
                navMarker.value = marker
                if (marker != null) {
                    updateCamera(marker, false)
                }
            },
            disposables,
        )
        Subscriptions.addTo(navigator.mapStyle().observe { style -> mapStyle.value = style }, disposables)
        Subscriptions.addTo(navigator.routeSigns().observe { signs -> updateRouteSigns(signs) }, disposables)
        Subscriptions.addTo(navigator.laneInfos().observe { lanes -> updateLaneInfos(lanes) }, disposables)
        Subscriptions.addTo(mapController.markerOverlayStyle().observe { style -> markerOverlayStyle.value = style }, disposables)
        Subscriptions.addTo(markerController.streetNames().observe { names -> streetNames.value = names }, disposables)
    }

    /**
     * The selected route is appended to routes, so it is kept and sent to the navigator even when
     * routes does not contain it.
     */
    override fun updateRoutes(routes: List<Route>, selectedRoute: Route, annotations: List<RouteAnnotation>) {
        // Only ids present in routes or the selected route keep their progress; everything else
        // is dropped before the navigator gets the new set.
        pruneRouteProgresses(routes + selectedRoute)
        navigator.setRoutes(routes + selectedRoute)
        // Street-name balloons come from a freshly built flow, whose value is the list built from
        // the current street names, dark-mode setting and battery saver flag; zoom is null before
        // the first camera change.
        val balloons = routeInfoBuilder.build(
            routes,
            selectedRoute,
            annotations,
            streetNameBalloonsFlow().value,
            routeDetail.value,
            cameraPosition?.zoom,
        )
        alternativeBalloons.value = balloons
    }

    /**
     * Each call creates a new StateFlow; with no subscriber its value stays the initial list
     * computed here, which does not look at the UI state.
     */
    fun getStreetNameBalloonsStateFlow(): StateFlow<List<StreetNameBalloon>?> {
        val initialBalloons = buildStreetNameBalloons(
            streetNames.value,
            settingsProvider.settings().value.isDarkMode,
            batterySaverEnabled.value,
        )
        // Five inputs fit the typed combine overload; any change of names, settings, car state,
        // battery saver or UI state rebuilds the list.
        return combine(
            streetNames,
            settingsProvider.settings(),
            carState,
            batterySaverEnabled,
            navigatorUiState,
        ) { names, settings, car, batterySaver, uiState ->
            when (uiState) {
                // PIP hides street-name balloons entirely.
                NavigatorUIState.PIP -> null
                NavigatorUIState.DEFAULT -> buildStreetNameBalloons(names, settings.isDarkMode, batterySaver)
                // In Android Auto the car's night mode replaces the app dark-mode setting and
                // battery saver styling is always off.
                NavigatorUIState.ANDROID_AUTO -> buildStreetNameBalloons(names, car.isNightMode, false)
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), initialBalloons)
    }

    /**
     * Merges the pending tilt animation with limits, following state, car state and UI state;
     * distinctUntilChanged drops a result equal to the previous one and replay 1 hands the latest
     * to new subscribers.
     */
    fun getTiltWithRangeConfigSharedFlow(): SharedFlow<TiltWithRange> =
        combine(
            tiltAnimations,
            tiltLimits,
            cameraFollowing,
            carState,
            navigatorUiState,
        ) { pendingAnimation, currentLimits, following, car, uiState ->
            var animation = pendingAnimation
            var limits = currentLimits
            // PIP overrides the computed limits with the 90/90 default.
            if (uiState == NavigatorUIState.PIP) {
                limits = TiltLimits(90.0f, 90.0f)
            }
            // PIP always gets an immediate animation to 90 with duration 0; otherwise Android Auto
            // drops the animation while the car surface is hidden and DEFAULT drops it while the
            // camera is not following.
            if (uiState == NavigatorUIState.PIP) {
                animation = TiltAnimation(90.0f, 0L)
            } else if (if (uiState == NavigatorUIState.ANDROID_AUTO) !car.isSurfaceVisible else !following) {
                // No tilt animation while the camera is not tracking
                animation = null
            }
            TiltWithRange(animation, limits)
        }.distinctUntilChanged().shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    override fun laneInfosFlow(): StateFlow<List<LaneInfo>?> = getLaneInfosStateFlow()

    /**
     * Marked FocusOnPoint so getCameraConfigStateFlow still passes it in DEFAULT even when the
     * camera is not following.
     */
    override suspend fun focusOnPoint(point: LatLng, zoom: Float, duration: Int) {
        val config = CameraConfigInfo(point, zoom, null, duration, true, false, CameraFocusMode.FocusOnPoint)
        cameraConfig.emit(config)
    }

    /**
     * Tilt limits are recomputed first because checkTilt compares the camera tilt against them;
     * the route-line zoom config follows from the same zoom.
     */
    fun applyCameraPosition(position: CameraPosition) {
        updateTiltLimits(position.zoom)
        checkTilt(position.tilt)
        updateRouteLineZoomConfig(position.zoom)
    }

    override fun alternativeRouteLinesFlow(): StateFlow<List<RouteLineInfo>> = getAlterRouteLineInfosStateFlow()

    fun updateRouteSigns(signs: List<RouteSign>) {
        navigator.setRouteSigns(signs)
    }

    override suspend fun requestRecenter() {
        recenterRequests.emit(Unit)
    }

    fun updateLaneInfos(lanes: List<LaneInfo>) {
        laneInfos.value = lanes
    }

    /**
     * Progress is stored for any route with an id; mainRouteProgress changes only when the id
     * matches the current main route line, so updates for alternatives or with a null id leave it
     * alone.
     */
    fun updateRouteProgress(progress: RouteProgress) {
        val mainRouteId = mainRouteLine.value?.routeId
        val routeId = progress.routeId
        if (routeId != null) {
            routeProgresses[routeId] = progress.progress
        }
        if (mainRouteId != null && mainRouteId == routeId) {
            mainRouteProgress.value = progress.progress
        }
    }

    /** Drops stored progress values of routes that are no longer present. */
    fun pruneRouteProgresses(routes: List<Route>) {
        val routeIds = routes.map { it.id }.toSet()
        val iterator = routeProgresses.keys.iterator()
        while (iterator.hasNext()) {
            if (!routeIds.contains(iterator.next())) {
                iterator.remove()
            }
        }
    }

    override fun setPoiConfig(config: PoiConfig) {
        poiConfig.value = config
    }

    /**
     * Restarting the counter makes needsFrame report activity again until onFrame ticks run it
     * down.
     */
    fun requestFrames() {
        loopCounter.restart()
    }

    override fun setCameraFollowing(enabled: Boolean) {
        if (enabled != cameraFollowing.value) {
            cameraFollowing.value = enabled
        }
    }

    /**
     * Rebuilds the alternative balloons with the new detail; nothing happens without a selected
     * route, a non-empty route list and annotations from the navigator.
     */
    fun onRouteDetailChanged(detail: RouteDetail) {
        val selectedRoute = navigator.selectedRoute() ?: return
        val routes = navigator.routes()
        if (routes == null || routes.isEmpty()) {
            return
        }
        val annotations = navigator.routeAnnotations() ?: return
        val balloons = routeInfoBuilder.build(
            routes,
            selectedRoute,
            annotations,
            streetNameBalloonsFlow().value,
            detail,
            cameraPosition?.zoom,
        )
        alternativeBalloons.tryEmit(balloons)
    }

    fun updateAlternativeRouteLines(shapes: List<RouteShape>) {
        // Every shape gets the navigator's current profile; the route id is carried over so
        // progress and traffic can be matched later.
        alternativeRouteLines.value = shapes.map { shape ->
            RouteLine(shape.points, navigator.profile(), shape.style, shape.routeId)
        }
    }

    override fun poiConfigFlow(): StateFlow<PoiConfig?> = getPoiConfigStateFlow()

    /**
     * Builds the camera config from the marker, last camera position and computed zoom; a null
     * zoom still publishes a config but skips the tilt limit and tilt animation updates.
     */
    fun updateCamera(marker: NavMarker, recenter: Boolean) {
        val zoom = calculateZoom(recenter)
        val isAndroidAuto = navigatorUiState.value == NavigatorUIState.ANDROID_AUTO
        val config = cameraConfigFactory.create(
            marker,
            cameraPosition,
            zoom,
            navigator.profile(),
            batterySaverEnabled.value,
            isAndroidAuto,
        )
        cameraConfig.value = config
        if (zoom != null) {
            updateTiltLimits(zoom)
            updateTiltAnimation(zoom)
        }
    }

    fun updateMainRouteLine(shape: RouteShape?) {
        mainRouteLine.value = if (shape != null) {
            RouteLine(shape.points, navigator.profile(), shape.style, shape.routeId)
        } else {
            null
        }
    }

    override fun streetNameBalloonsFlow(): StateFlow<List<StreetNameBalloon>?> = getStreetNameBalloonsStateFlow()

    /**
     * The checker decides whether the zoom change is large enough; when it is, the scale comes
     * from tiltRangeMapper for that zoom.
     */
    fun updateRouteLineZoomConfig(zoom: Float) {
        val current = routeLineZoomConfigState.value
        if (routeStateChecker.shouldUpdate(zoom, current)) {
            routeLineZoomConfigState.value = RouteLineZoomConfig(zoom, tiltRangeMapper.map(zoom))
        }
    }

    /**
     * Range and heading are computed the same way as in calculateZoom and combined with the
     * current tilt limits into a new pending animation.
     */
    fun updateTiltAnimation(zoom: Float) {
        val expectedThread = threadName
        // Tilt animations may only be produced on the map thread
        if (Thread.currentThread().name == expectedThread) {
            val range = rangeCalculator.calculate(
                navigator.remainingDistance(),
                navigator.remainingDuration(),
                navigator.roadType(),
            )
            val heading = headingCalculator.calculate(
                navigator.upcomingTurnAngle(),
                navigator.upcomingTurnDistance(),
                navigator.roadType(),
            )
            tiltAnimations.tryEmit(
                tiltConfigFactory.create(
                    tiltLimits.value,
                    zoom,
                    heading,
                    range,
                    batterySaverEnabled.value,
                    navigatorUiState.value == NavigatorUIState.ANDROID_AUTO,
                    is3D,
                ),
            )
            return
        }
        // Called from any other thread, no animation is emitted and the mismatch is reported.
        ThreadGuard.reportWrongThread(expectedThread, Thread.currentThread().name)
    }

    override fun setCameraLocked(locked: Boolean) {
        cameraLocked.value = locked
    }

    /**
     * Only raises tilt: a camera tilt below the limit emits an animation up to it. Example: limit
     * 45 and camera tilt 30 give TiltAnimation(45, 10), or duration 0 with battery saver on; a
     * tilt of 50 emits nothing.
     */
    fun checkTilt(tilt: Float) {
        val targetTilt = tiltLimits.value.tilt
        if (tilt < targetTilt) {
            tiltAnimations.tryEmit(TiltAnimation(targetTilt, if (batterySaverEnabled.value) 0L else 10L))
        }
    }

    /**
     * Profile and zoom decide the tilt; the upper bound stays 90.
     */
    fun updateTiltLimits(zoom: Float) {
        val tilt = tiltCalculator.calculate(navigator.profile(), zoom)
        tiltLimits.value = TiltLimits(tilt, 90.0f)
    }

    override fun alternativeBalloonsFlow(): StateFlow<List<BalloonInfo>> = getAlterBalloonInfosStateFlow()

    override fun setNavigatorUiState(state: NavigatorUIState) {
        navigatorUiState.value = state
    }

    override fun markerOverlayStyleFlow(): StateFlow<MarkerOverlayStyle?> = getMarkerOverlayStyleStateFlow()

    /**
     * Android Auto follows only the car's night mode; elsewhere battery saver takes precedence
     * over dark mode, then DAY.
     */
    private fun resolveBalloonTheme(
        uiState: NavigatorUIState,
        car: CarState,
        settings: AppSettings,
        batterySaver: Boolean,
    ): BalloonTheme =
        when (uiState) {
            NavigatorUIState.ANDROID_AUTO -> if (car.isNightMode) BalloonTheme.DARK else BalloonTheme.DAY
            else -> when {
                batterySaver -> BalloonTheme.BATTERY_SAVER
                settings.isDarkMode -> BalloonTheme.DARK
                else -> BalloonTheme.DAY
            }
        }

    private fun isNightMode(uiState: NavigatorUIState, car: CarState, settings: AppSettings): Boolean =
        when (uiState) {
            NavigatorUIState.ANDROID_AUTO -> car.isNightMode
            else -> settings.isDarkMode
        }

    override fun navMarkerChangeConfigFlow(): StateFlow<NavMarkerChangeConfig?> = getNavMarkerChangeConfigStateFlow()

    /**
     * In Android Auto alternatives are always shown, whatever alternativeRoutesVisible says.
     */
    private fun isVisible(uiState: NavigatorUIState, alternativesVisible: Boolean): Boolean =
        when (uiState) {
            NavigatorUIState.ANDROID_AUTO -> true
            else -> alternativesVisible
        }

    override fun onFrame() {
        loopCounter.tick()
    }

    /**
     * A null speed counts as 0 and a fractional speed is truncated, so 13.9 becomes 13; this
     * object is passed to the factory as well.
     */
    fun calculateZoom(recenter: Boolean): Float? {
        val range = rangeCalculator.calculate(
            navigator.remainingDistance(),
            navigator.remainingDuration(),
            navigator.roadType(),
        )
        val heading = headingCalculator.calculate(
            navigator.upcomingTurnAngle(),
            navigator.upcomingTurnDistance(),
            navigator.roadType(),
        )
        val speed = navigator.currentSpeed()
        return cameraFactory.calculateZoom(
            speed?.toInt() ?: 0,
            cameraMode,
            batterySaverEnabled.value,
            is3D,
            range,
            heading,
            navigator.profile(),
            mapStyle.value,
            this,
            recenter,
        )
    }

    override fun setBatterySaverEnabled(enabled: Boolean) {
        batterySaverEnabled.value = enabled
    }

    /**
     * Uses the navigator's current marker and forces recentering; without a marker nothing
     * happens.
     */
    override fun recenter() {
        val marker = navigator.navMarker().currentValue()
        if (marker != null) {
            updateCamera(marker, true)
        }
    }

    /**
     * Android Auto uses a fixed width of 10; other states derive it from the zoom config's zoom
     * and scale.
     */
    private fun routeLineWidth(uiState: NavigatorUIState, zoomConfig: RouteLineZoomConfig): Float =
        when (uiState) {
            NavigatorUIState.ANDROID_AUTO -> 10.0f
            else -> zoomCalculator.calculate(zoomConfig.zoom, zoomConfig.scale)
        }

    /**
     * Zoom-dependent updates run only when zoom differs from the last position, and the new
     * position is stored only after that comparison.
     */
    fun onCameraChanged(position: CameraPosition) {
        val previous = cameraPosition
        if (previous?.zoom != position.zoom) {
            applyCameraPosition(position)
        }
        if (navigator.isNavigating()) {
            val now = clock.now()
            // Report the follow mode at most once every two seconds
            if (now - lastFollowModeEmission >= 2000L) {
                followModeEvents.tryEmit(cameraMode == 1)
                lastFollowModeEmission = now
            }
        }
        // Stored last so the next call compares against this position.
        cameraPosition = position
    }

    override fun needsFrame(): Boolean = loopCounter.isActive()

    /**
     * Re-applies transform whenever either the source or the UI state changes; the initial value
     * defaults to null.
     */
    fun <T> combineWithNavigatorUi(
        flow: Flow<T>,
        initialValue: T? = null,
        transform: (NavigatorUIState, T) -> T,
    ): StateFlow<T?> =
        combine(flow, navigatorUiState) { value, uiState -> transform(uiState, value) }
            .stateIn(scope, SharingStarted.WhileSubscribed(), initialValue)

    private fun createBalloonInfo(
        balloon: RouteBalloon,
        settings: AppSettings,
        car: CarState,
        alternativesVisible: Boolean,
        batterySaver: Boolean,
        uiState: NavigatorUIState,
    ): BalloonInfo {
        // Theme and visibility follow the UI-state rules of resolveBalloonTheme and isVisible; the
        // other fields are copied from the balloon.
        val theme = resolveBalloonTheme(uiState, car, settings, batterySaver)
        val visible = isVisible(uiState, alternativesVisible)
        return BalloonInfo(
            balloon.routeId,
            theme,
            visible,
            balloon.anchor,
            balloon.title,
            balloon.subtitle,
            balloon.isHighlighted,
        )
    }

    /**
     * The update reaches the navigator first, then the map and marker controllers get its
     * location.
     */
    override fun onLocationUpdate(update: LocationUpdate) {
        navigator.onLocationUpdate(update)
        mapController.onLocationChanged(update.location)
        markerController.onLocationChanged(update.location)
    }

    private fun createRouteLineInfo(
        line: RouteLine,
        progress: Float,
        traffic: List<TrafficSegment>,
        settings: AppSettings,
        car: CarState,
        alternativesVisible: Boolean,
        uiState: NavigatorUIState,
        zoomConfig: RouteLineZoomConfig,
    ): RouteLineInfo {
        val nightMode = isNightMode(uiState, car, settings)
        val visible = isVisible(uiState, alternativesVisible)
        val width = routeLineWidth(uiState, zoomConfig)
        // Traffic is never drawn in Android Auto, and elsewhere only when the traffic setting is
        // on.
        val showTraffic = uiState != NavigatorUIState.ANDROID_AUTO && settings.isTrafficEnabled
        return RouteLineInfo(
            line.points,
            progress,
            traffic,
            width,
            line.style,
            nightMode,
            visible,
            line.routeId,
            showTraffic,
            isPreview = !navigator.isNavigating(),
        )
    }

    /**
     * Balloons are marked as preview while not navigating; a missing shield gives a null number.
     */
    private fun buildStreetNameBalloons(
        names: List<StreetName>,
        isDarkMode: Boolean,
        batterySaver: Boolean,
    ): List<StreetNameBalloon> =
        names.map { name ->
            StreetNameBalloon(
                name.text,
                name.location,
                name.shield?.number,
                name.angle,
                16,
                isDarkMode,
                batterySaver,
                !navigator.isNavigating(),
            )
        }

    /**
     * Points for which the calculator returns null bounds emit nothing.
     */
    override suspend fun showBounds(points: List<LatLng>) {
        val bounds = boundsCalculator.calculate(points)
        if (bounds != null) {
            boundsEvents.emit(bounds)
        }
    }

    /**
     * Battery saver is paired with visibility in an inner combine so the outer call stays within
     * the five-flow typed overload.
     */
    fun getAlterBalloonInfosStateFlow(): StateFlow<List<BalloonInfo>> =
        combine(
            alternativeBalloons,
            settingsProvider.settings(),
            carState,
            combine(alternativeRoutesVisible, batterySaverEnabled) { visible, batterySaver -> visible to batterySaver },
            navigatorUiState,
        ) { balloons, settings, car, flags, uiState ->
            val (visible, batterySaver) = flags
            balloons.map { balloon ->
                createBalloonInfo(balloon, settings, car, visible, batterySaver, uiState)
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Six inputs exceed the typed combine overloads, so the array form is used and each slot is
     * cast back by position; the order of the flows below must match the indices read.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAlterRouteLineInfosStateFlow(): StateFlow<List<RouteLineInfo>> {
        val lineInfosWithTrafficFlow = combine(alternativeRouteLines, routeTraffic) { lines, traffic -> lines to traffic }
        return combine<Any?, List<RouteLineInfo>>(
            lineInfosWithTrafficFlow,
            settingsProvider.settings(),
            carState,
            alternativeRoutesVisible,
            navigatorUiState,
            routeLineZoomConfigState,
        ) { values ->
            val (lines, traffic) = values[0] as Pair<List<RouteLine>, List<RouteTraffic>?>
            val settings = values[1] as AppSettings
            val car = values[2] as CarState
            val visible = values[3] as Boolean
            val uiState = values[4] as NavigatorUIState
            val zoomConfig = values[5] as RouteLineZoomConfig
            lines.map { line ->
                val trafficSegments = traffic?.firstOrNull { it.routeId == line.routeId }?.segments ?: emptyList()
                val progress = routeProgresses[line.routeId] ?: 0.0f
                createRouteLineInfo(line, progress, trafficSegments, settings, car, visible, uiState, zoomConfig)
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())
    }

    override fun setBearing(bearing: Float) {
        navigator.setBearing(bearing)
    }

    /**
     * Camera changes feed tilt, zoom and follow-mode logic; gestures go to navigationEvents and
     * mapGestureEvents; a route detail event with null detail is ignored and leaves the stored
     * detail unchanged.
     */
    override fun onMapEvent(event: MapEvent) {
        when (event) {
            is MapEvent.CameraChanged -> onCameraChanged(event.position)
            is MapEvent.Gesture -> {
                navigationEvents.onMapGesture(event.gesture)
                mapGestureEvents.tryEmit(Unit)
            }
            is MapEvent.RouteDetailChanged -> {
                val detail = event.detail ?: return
                routeDetail.value = detail
                onRouteDetailChanged(detail)
            }
        }
    }

    override fun applySettings(settings: NavigationSettings) {
        navigator.applySettings(settings)
    }

    /**
     * PIP forces zoom 15; Android Auto adds 0.5 to the zoom, so 16.0 becomes 16.5, only while the
     * car surface is visible; DEFAULT passes the config while following or for a point focus;
     * everything else yields null.
     */
    fun getCameraConfigStateFlow(): StateFlow<CameraConfigInfo?> =
        combine(cameraConfig, cameraFollowing, carState, navigatorUiState) { config, following, car, uiState ->
            if (uiState == NavigatorUIState.PIP) {
                config?.copy(zoom = 15.0f)
            } else if (uiState == NavigatorUIState.ANDROID_AUTO) {
                if (car.isSurfaceVisible && config != null) {
                    // A null zoom stays null after the adjustment.
                    config.copy(zoom = config.zoom?.plus(0.5f))
                } else {
                    null
                }
            } else if (
                uiState == NavigatorUIState.DEFAULT &&
                (following || config?.focusMode == CameraFocusMode.FocusOnPoint)
            ) {
                config
            } else {
                null
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), null)

    override fun mainRouteLineFlow(): StateFlow<RouteLineInfo?> = getMainRouteLineInfoStateFlow()

    override fun cameraConfigFlow(): StateFlow<CameraConfigInfo?> = getCameraConfigStateFlow()

    override fun setCameraMode(mode: Int) {
        cameraMode = mode
    }

    override fun onRouteAction(action: RouteAction) {
        navigator.onRouteAction(action, batterySaverEnabled.value)
    }

    /**
     * PIP sets the overlay style size to 28; other states pass it unchanged, and a null style
     * stays null.
     */
    fun getMarkerOverlayStyleStateFlow(): StateFlow<MarkerOverlayStyle?> =
        combineWithNavigatorUi(markerOverlayStyle) { uiState, style ->
            if (uiState == NavigatorUIState.PIP) {
                style?.copy(size = 28.0f)
            } else {
                style
            }
        }

    /**
     * Same six-flow array combine as the alternative lines, but a null main line yields null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getMainRouteLineInfoStateFlow(): StateFlow<RouteLineInfo?> {
        val lineInfoWithTrafficFlow = combine(mainRouteLine, routeTraffic) { line, traffic -> line to traffic }
        return combine<Any?, RouteLineInfo?>(
            lineInfoWithTrafficFlow,
            settingsProvider.settings(),
            carState,
            alternativeRoutesVisible,
            navigatorUiState,
            routeLineZoomConfigState,
        ) { values ->
            val (line, traffic) = values[0] as Pair<RouteLine?, List<RouteTraffic>?>
            val settings = values[1] as AppSettings
            val car = values[2] as CarState
            val visible = values[3] as Boolean
            val uiState = values[4] as NavigatorUIState
            val zoomConfig = values[5] as RouteLineZoomConfig
            if (line == null) {
                null
            } else {
                val trafficSegments = traffic?.firstOrNull { it.routeId == line.routeId }?.segments ?: emptyList()
                // Looks up the stored progress for this route id, 0 when none is stored.
                val progress = routeProgresses.filter { it.key == line.routeId }.values.firstOrNull() ?: 0.0f
                createRouteLineInfo(line, progress, trafficSegments, settings, car, visible, uiState, zoomConfig)
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * PIP replaces any POI config with Hidden.
     */
    fun getPoiConfigStateFlow(): StateFlow<PoiConfig?> =
        combineWithNavigatorUi(poiConfig) { uiState, config ->
            if (uiState == NavigatorUIState.PIP) {
                PoiConfig.Hidden
            } else {
                config
            }
        }

    /**
     * Frames are requested so the map redraws after the view type changes.
     */
    override fun setMapViewType(type: MapViewType) {
        is3D = type == MapViewType.Map3D
        requestFrames()
    }

    /**
     * Each event copies the car state atomically, keeping the fields it does not touch.
     */
    override fun onCarEvent(event: CarEvent) {
        when (event) {
            CarEvent.SurfaceAvailable -> carState.update { it.copy(isSurfaceVisible = true) }
            CarEvent.SurfaceDestroyed -> carState.update { it.copy(isSurfaceVisible = false) }
            is CarEvent.NightModeChanged -> carState.update { it.copy(isNightMode = event.isNightMode) }
        }
    }

    /**
     * Battery saver and map style are read at the moment of combining, so only a marker or
     * UI-state change produces a new value; PIP sets the marker size to 75 and Android Auto turns
     * battery saver off.
     */
    fun getNavMarkerChangeConfigStateFlow(): StateFlow<NavMarkerChangeConfig?> =
        combine(navMarker, navigatorUiState) { marker, uiState ->
            if (marker != null) {
                val adjustedMarker = when (uiState) {
                    NavigatorUIState.PIP -> marker.copy(size = 75)
                    else -> marker
                }
                val batterySaver = when (uiState) {
                    NavigatorUIState.ANDROID_AUTO -> false
                    else -> batterySaverEnabled.value
                }
                NavMarkerChangeConfig(adjustedMarker, batterySaver, mapStyle.value)
            } else {
                null
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(), null)

    override fun setRouteTraffic(traffic: List<RouteTraffic>) {
        routeTraffic.value = traffic
    }

    /**
     * Lanes are hidden in PIP.
     */
    fun getLaneInfosStateFlow(): StateFlow<List<LaneInfo>?> =
        combineWithNavigatorUi(laneInfos) { uiState, lanes ->
            if (uiState == NavigatorUIState.PIP) {
                null
            } else {
                lanes
            }
        }

    override fun setAlternativeRoutesVisible(visible: Boolean) {
        alternativeRoutesVisible.value = visible
    }

    /**
     * Disposes the observers first so no callback writes into flows after the scope is cancelled;
     * every derived flow stops with the scope.
     */
    override fun release() {
        disposables.disposeAll()
        scope.cancel()
    }

    override fun startNavigation(
        request: RoutesInfo,
        routes: List<Route>,
        selectedRoute: Route,
        annotations: List<RouteAnnotation>,
        selectedIndex: Int?,
        options: NavigationOptions,
    ) {
        // Navigation starts before the controllers are told about it, using the selected route's
        // request id, the request's own id and the selected index.
        navigator.startNavigation(request, routes, selectedRoute, options)
        mapController.onNavigationStarted(selectedRoute.requestId, request.requestId, selectedIndex)
        markerController.onNavigationStarted(selectedRoute.requestId, request.requestId, selectedIndex)
        startPoint.value = request.origin
        endPoint.value = selectedRoute.destination?.location
        // Runs last, pruning stored progress to the new routes and publishing them with fresh
        // balloons.
        updateRoutes(routes, selectedRoute, annotations)
    }

    companion object
}
