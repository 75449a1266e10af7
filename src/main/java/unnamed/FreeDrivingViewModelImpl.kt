/*
 * Turns raw location snapshots into map camera states for a free-driving map with no active route,
 * and publishes the result together with route-derived navigation info. Location updates arrive
 * through a forever-observer on the shared location LiveData and go to handleLocationUpdate. That
 * method updates the speedometer and the diff processor, then snaps the point in a coroutine whose
 * result applySnapResult turns into a FreeDrivingState with smoothed bearing and speed-based zoom.
 * Route, vehicle and follow-mode changes come in through onEvent and feed updateNavState and the
 * zoom calculation. release must be called to cancel pending work and remove the observer.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeDrivingViewModelImpl(
    private val costingSnapHelper: CostingSnapHelper,
    private val mapMatcherUseCase: MapMatcherUseCase,
    private val bearingSmoother: BearingSmoother,
    private val mainDispatcher: CoroutineDispatcher,
    private val snappedLocationTracker: SnappedLocationTracker,
    private val sharedLocationRepository: SharedLocationRepository,
    private val directPathRepository: DirectPathRepository,
    private val mapPointConverter: MapPointConverter,
    private val zoomConfig: ZoomConfig,
    private val malFormedRouteStrings: MalFormedRouteStrings,
    private val routeDetailProvider: RouteDetailProvider,
    private val routeExtraProvider: RouteExtraProvider,
    private val speedometerVisibilityPolicy: SpeedometerVisibilityPolicy,
    private val navigationVisibilityPolicy: NavigationVisibilityPolicy,
    private val appClearPathInfo: AppClearPathInfo,
    private val diffProcessor: DiffProcessor,
    private val sharedPreferenceManager: SharedPreferenceManager
) : FreeDrivingViewModel {

    /**
     * SupervisorJob keeps one failed snap coroutine from cancelling the others; the whole scope is
     * cancelled in release.
     */
    private val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // --- Speed Smoothing ---
    private var lastForwardSpeed = 0f
    /**
     * Whole km/h from the latest moving fix, reused by currentZoom when no zoom has been stored
     * yet.
     */
    private var currentSpeedKmh = 0
    /**
     * Passed as the smoothing argument to calculateZoom on every snapped update.
     */
    private val speedSmoothing = LoopCounter(4)
    private val noOpSnapCallback = NoOpSnapCallback()
    private var lastSnappedBearing: NumberPair? = null

    // --- State and LiveData Holders ---
    private val _stateLiveData = StateLiveData<FreeDrivingState?>()
    override val stateLiveData: LiveData<FreeDrivingState?> = _stateLiveData

    private val _navState = MutableStateFlow(NavState.empty())
    val navStateLiveData: LiveData<NavState> = _navState.asLiveData()

    private val _snapStateLiveData = MutableStateFlow(false)
    override val snapStateLiveData: LiveData<Boolean> = _snapStateLiveData.asLiveData()

    // --- Internal State ---
    private var currentState: FreeDrivingState? = null
    private var isAutoZoom = false
    private var isFollowMode = true
    private var is3DMode = false
    private var vehicleType: LocationState? = null
    /**
     * Previous raw point, used as the "from" point when snapping the next fix.
     */
    private var autoLocationMatchCurPoint: MapPoint? = null
    private var nodeMatchedMapPointLastPlayed: Coordinate4326? = null

    // --- Navigation Data ---
    private var currentRouteState: FreeDrivingUiState? = null
    /**
     * Despite its name, this holds the last bearing computed between matched points, and is sent
     * to the diff processor while the vehicle is standing still.
     */
    private var accumulatedSpeed = 0.0f
    /**
     * Holds the location's accuracy value and is copied into every state's accuracy field.
     */
    private var snappedLocationSpeed = 0.0f

    // --- Controllers ---
    private val navStatusController = appClearPathInfo.speedometerFeature().controller()
    private val navigationController = appClearPathInfo.navigationFeature().controller()

    /**
     * Null snapshots are ignored, so only real fixes reach handleLocationUpdate.
     */
    private val readjustZoomObserver = Observer<LocationSnapshot?> { if (it != null) handleLocationUpdate(it) }

    private val fetchLocationLiveData: LiveData<LocationSnapshot?> = sharedLocationRepository.locationLiveData()

    init {
        appClearPathInfo.attach()

        // Observe navigation state to pause/resume features like snapping
        navigationController.setListener(object : NavDisplayListener {
            // The snap flag starts false; it is false while the navigation display runs and
            // becomes true once the display stops.
            override fun onStart() {
                _snapStateLiveData.value = false
            }

            override fun onStop() {
                _snapStateLiveData.value = true
            }
        })

        // Initialize the driving mode from the settings
        val isDrivingArrowDrawable = sharedPreferenceManager.settingsState().value?.navigationSettings()
        // Falls back to non-driving mode when either the settings value or its navigation settings
        // is absent.
        val isDriving = isDrivingArrowDrawable?.isDriving() ?: false
        navigationController.setDrivingMode(null, isDriving)

        // Register the pre-existing observer immediately
        fetchLocationLiveData.observeForever(readjustZoomObserver)

        // Collect map mode updates (2D/3D)
        viewModelScope.launch {
            directPathRepository.mapModeFlow().collect { navMode ->
                is3DMode = navMode == NavMode.Map3D
            }
            // Reached only if the mode flow completes; the coroutine then throws instead of ending
            // silently.
            error("SharedFlow never completes, this call should never return.")
        }
    }

    /**
     * Returns null until a state exists; otherwise it returns the last state recentred at anchor
     * 0.5 with auto zoom off.
     */
    override fun currentStateNoRouteInfo(): FreeDrivingState? {
        // Current state with the default anchor and auto zoom turned off
        return currentState?.copy(
            anchor = 0.5f,
            isAutoZoom = false,
            accuracy = snappedLocationSpeed,
            vehicleState = getCurrentVehicle()
        )
    }

    override fun onEvent(event: NavEvent) {
        when (event) {
            is NavEvent.LocationSelected -> {
                val point = event.point
                // Uses the latest snapshot's bearing after normalizeAngle, or 0 when no fix has
                // arrived yet.
                val bearing = fetchLocationLiveData.value?.let { normalizeAngle(it.location.bearing) } ?: 0f
                val zoom = lastForwardSpeed
                val accuracy = snappedLocationSpeed

                // Only the stored state changes here; stateLiveData observers see nothing until
                // the next snapped update publishes.
                currentState = FreeDrivingState(
                    mapPoint = point,
                    bearing = bearing,
                    zoom = zoom,
                    anchor = 0.5f,
                    isAutoZoom = false,
                    accuracy = accuracy,
                    vehicleState = getCurrentVehicle()
                )
            }

            is NavEvent.RouteStateChanged -> {
                currentRouteState = event.routeState
                // Auto zoom is recomputed from each new route state, and applySnapResult copies it
                // into later states.
                isAutoZoom = zoomConfig.isAutoZoom(event.routeState)
                updateNavState()
            }

            is NavEvent.FollowModeChanged -> isFollowMode = event.isFollowMode

            is NavEvent.VehicleChanged -> {
                vehicleType = event.vehicleType
                updateNavState()
            }
        }
    }

    private fun getCurrentVehicle(): LocationState = vehicleType ?: LocationState.CAR

    /**
     * Determines if the current navigation session is for a pedestrian (walking).
     */
    private fun isPedestrian(): Boolean = vehicleType == LocationState.PEDESTRIAN

    override fun getNavStateList(): LiveData<NavState> = navStateLiveData

    /**
     * A null route state resets NavState to empty and hides both the speedometer and the
     * navigation display; otherwise the providers and visibility policies derive both from the
     * route state.
     */
    private fun updateNavState() {
        val routeState = currentRouteState
        if (routeState == null) {
            _navState.value = NavState.empty()
            navStatusController.setVisible(false)
            navigationController.setVisible(false)
        } else {
            _navState.value = NavState(
                zoomConfig.isAutoZoom(routeState),
                malFormedRouteStrings.format(routeState),
                routeDetailProvider.provide(routeState),
                routeExtraProvider.provide(routeState)
            )
            navStatusController.setVisible(speedometerVisibilityPolicy.isVisible(routeState))
            navigationController.setVisible(navigationVisibilityPolicy.isVisible(routeState, vehicleType))
        }
    }

    private fun handleLocationUpdate(live: LocationSnapshot) {
        val location = live.location
        snappedLocationSpeed = location.accuracy
        // location.speed is in metres per second, so 10 m/s gives 36 km/h.
        val locationSpeed = location.speed * 3.6f

        // A reported speed under 1 m/s counts as standing still. The speedometer shows 0, the diff
        // processor gets the previous bearing, and no snap or state update happens. For example,
        // 0.5 m/s is sent as 1.8 but displayed as 0.
        if (location.hasSpeed() && location.speed < 1.0f) {
            navStatusController.setSpeed(0.0f)
            diffProcessor.onLocation(live.point, locationSpeed, accumulatedSpeed)
            return
        }

        navStatusController.setSpeed(locationSpeed)
        // Same conversion as locationSpeed but truncated; 12.9 m/s gives 46 km/h.
        val speedKmh = ((location.speed * 3600.0f) / 1000.0f).toInt()
        currentSpeedKmh = speedKmh

        val newPoint = live.point
        // On the first fix the previous point equals the new one.
        val previousPoint = autoLocationMatchCurPoint ?: newPoint
        autoLocationMatchCurPoint = newPoint

        val matchedPoint = mapPointConverter.convert(newPoint)
        // On the first fix the matched point is compared with itself, so the bearing is not taken
        // from real movement.
        val matchedPointLast = nodeMatchedMapPointLastPlayed ?: matchedPoint
        val bearing = matchedPointLast.bearingTo(matchedPoint).toFloat()
        nodeMatchedMapPointLastPlayed = matchedPoint
        accumulatedSpeed = bearing
        diffProcessor.onLocation(newPoint, locationSpeed, bearing)

        // The snap runs on the injected dispatcher. A null result drops the update, and release
        // cancels any snap still pending.
        viewModelScope.launch {
            val snapResult = withContext(mainDispatcher) {
                costingSnapHelper.snap(matchedPoint, previousPoint, newPoint)
            }

            if (snapResult != null) {
                applySnapResult(snapResult, speedKmh, bearing)
            }
        }
    }

    private fun applySnapResult(result: SnapResult, speed: Int, bearing: Float) {
        // Update monitors
        snappedLocationTracker.update(result.point)
        diffProcessor.onSnappedLocation(result.point)

        // Smoothing uses the new snapped direction, the previous snapped direction and the bearing
        // between matched points.
        val smoothedBearing = bearingSmoother.smooth(result.direction, lastSnappedBearing, bearing)
        lastSnappedBearing = result.direction

        val speedZoom = computeSpeedZoom(speed, speedSmoothing)
        // A pedestrian's zoom is used for this state but not stored, so lastForwardSpeed only
        // holds vehicle zoom levels.
        if (speedZoom != null && !isPedestrian()) {
            lastForwardSpeed = speedZoom
        }

        val zoom = speedZoom ?: lastForwardSpeed
        val state = FreeDrivingState(
            mapPoint = result.point,
            bearing = smoothedBearing,
            zoom = zoom,
            anchor = result.anchor,
            isAutoZoom = isAutoZoom,
            accuracy = snappedLocationSpeed,
            vehicleState = getCurrentVehicle()
        )
        currentState = state
        _stateLiveData.value = state
    }

    /**
     * Follow mode selects 1 and free mode selects 2. Any vehicle other than pedestrian is treated
     * as a car.
     */
    private fun computeSpeedZoom(speed: Int, speedSmoothing: SpeedSmoothing): Float? {
        return mapMatcherUseCase.calculateZoom(
            speed,
            if (isFollowMode) 1 else 2,
            false,
            is3DMode,
            Float.MAX_VALUE,
            Float.MAX_VALUE,
            if (isPedestrian()) LocationState.PEDESTRIAN else LocationState.CAR,
            ArrowStyle.ARROW,
            speedSmoothing,
            false
        )
    }

    override fun getCurrentStateWithZoom(): FreeDrivingState? {
        return currentState?.copy(
            zoom = currentZoom(),
            anchor = 0.5f,
            isAutoZoom = true,
            accuracy = snappedLocationSpeed,
            vehicleState = getCurrentVehicle()
        )
    }

    /**
     * Pedestrians always get 18. Otherwise a stored positive zoom wins, then a fresh calculation
     * from the last speed, and 18 if that calculation returns null.
     */
    private fun currentZoom(): Float {
        if (isPedestrian()) return 18.0f
        if (lastForwardSpeed > 0) return lastForwardSpeed
        return computeSpeedZoom(currentSpeedKmh, noOpSnapCallback) ?: 18.0f
    }

    /**
     * The scope is cancelled first, so a snap result still in flight cannot publish a state after
     * the features are torn down.
     */
    override fun release() {
        viewModelScope.cancel()
        fetchLocationLiveData.removeObserver(readjustZoomObserver)
        costingSnapHelper.release()
        appClearPathInfo.detach()
        appClearPathInfo.clearState()
        appClearPathInfo.release()
    }

    private class NoOpSnapCallback : SpeedSmoothing {
        override val isEnabled: Boolean get() = true
        override fun onStart() {}
    }
}
