/*
 * Runs the life of a single takeover, keeping all shared state in the store: the active takeover,
 * its seen location and the current candidate. A route update clears the state, fetches takeovers
 * and passes the top-scored candidates to the store. Each location update does one of three
 * things: it rejects the position, watches the active takeover, or records the position and picks
 * a candidate along with its seen location. candidateTakeOverChanged needs that seen location to
 * be set first. It creates the takeover in Loading and moves it to Ready once the banner
 * downloads. seekTo then moves it to Shown, and setVolume ends it.
 */
package unnamed

import kotlinx.coroutines.CancellationException

class TakeoverModelImpl(
    private val store: TakeoverRepository,
    private val settingsRepository: PhotoApi,
    private val analytics: TagApi,
    private val routeTracker: RouteTracker,
    private val timeMonitor: TimeMonitor,
    private val navigationSensor: NumericAccumulator,
    private val progressTracker: ProgressTracker,
    private val clock: Clock,
    private val eligibility: EligibilityChecker,
    private val takeoverMapper: TakeoverMapper,
    private val routeAnalyzer: RerouteReasonCollector,
    private val gpsMonitor: GpsMonitor,
    private val locationRecorder: LocationRecorder,
    private val roadChecker: StateValidator,
    private val candidateFinder: CandidateFinder,
    private val locationFilter: LocationFilter,
    private val messageFactory: EventFactory,
    private val durationCalculator: DurationCalculator,
    private val displayPolicy: DisplayPolicy,
    private val routeFetcher: FetchTakeoversUseCase,
) : PlayerSessionApi {

    companion object {
        /**
         * The upper limit on how many candidates sendCandidateUpdates passes to
         * store.updateCandidates after sorting them.
         */
        private const val MAX_CANDIDATES = 10
    }

    override fun getPlayerState(): StateFlow2<ActiveTakeover?> = store.getPlayerState()
    override fun getTrackInfo(): StateFlow2<CandidateItem?> = store.getTrackInfo()
    override fun getErrorMessage(): StateFlow2<String?> = store.getErrorMessage()

    override suspend fun candidateTakeOverChanged(
        item: CandidateItem,
    ) {
        // While a takeover is already active, a new candidate does not replace it. The current
        // state is only logged, and the method returns.
        val currentState = store.getPlayerState().value
        if (currentState != null) {
            val active = currentState.state
            when (active) {
                is TakeoverState.Loading -> {
                    analytics.logLoadingState()
                }

                is TakeoverState.Ready -> {
                    analytics.logReadyState()
                }

                is TakeoverState.Shown -> {
                    analytics.logShownState()
                }
            }
            return
        }
        // processLocation stores the seen location when it selects a candidate. If it is missing,
        // this throws IllegalStateException before any state is written.
        val seenLocation = store.getSeenLocation() ?: error("takeover seen location is null")
        val initialState = ActiveTakeover(
            id = item.id,
            title = item.title,
            confirmTitleText = item.confirmTitleText,
            confirmButtonText = item.confirmButtonText,
            poiCoordinate = item.poiCoordinate,
            seenLocationCoordinate = seenLocation,
            seenTime = clock.now(),
            poiId = item.poiId,
            action = item.action,
            bannerFilePath = null,
            state = TakeoverState.Loading
        )
        // Loading is published before the suspending download, so a second call made meanwhile
        // sees an active takeover and returns early.
        store.setActive(initialState)
        try {
            val media = store.downloadBanner(item.bannerUrl)
            // When downloadBanner returns null, the takeover stays in Loading with no banner path.
            if (media != null) {
                // The state is read again instead of reusing initialState, because it may change
                // during the download. If setVolume cleared it, current is null, so copy yields
                // null and setActive(null) is written.
                val current = store.getPlayerState().value
                val updated = current?.copy(
                    state = TakeoverState.Ready,
                    bannerFilePath = media.path
                )
                store.setActive(updated)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is WrappedException) {
                analytics.logDownloadError(e)
            }
            // Other failures end the takeover with OTHER. Because the state is Loading and not
            // Shown, no event is posted and nothing is marked seen; only the active takeover and
            // the seen location are cleared.
            setVolume(TakeoverTrigger.OTHER)
        }
    }

    override fun setPlaying(playing: Boolean) {
        store.setPlaying(playing)
    }

    override fun seekTo(id: Int) {
        val takeover = store.getPlayerState().value
        if (takeover != null) {
            // The id is compared only for logging; the transition below uses the active takeover
            // either way.
            if (takeover.id != id) {
                gzl.a.s(" takeover id not match ")
            }
            // Shown is entered only once, so repeated calls do not log again or reset shownAt.
            if (!takeover.state.isShown()) {
                analytics.logTakeoverShown(id)
                navigationSensor.onTakeoverShown()
                // shownAt is the time setVolume later subtracts to get the display duration.
                val updated = takeover.copy(state = TakeoverState.Shown(clock.now()))
                store.setActive(updated)
            }
        } else {
            gzl.a.s(" no active take over to change state")
        }
    }

    /**
     * For a shown takeover, this posts a BANNER event with the calculated duration but leaves the
     * takeover active. In Loading or Ready it does nothing.
     */
    override fun stop() {
        val takeover = store.getPlayerState().value
        if (takeover != null) {
            val playerState = takeover.state
            if (playerState.isShown()) {
                val duration = durationCalculator.calculate(takeover)
                showTakeover(TakeoverTrigger.BANNER, duration)
            }
        }
    }

    override fun release() {
        store.setTrackInfo(null)
    }

    override fun setVolume(trigger: TakeoverTrigger) {
        val takeover = store.getPlayerState().value
        if (takeover != null) {
            // Pending progress is cancelled in every state, but only a shown takeover stops the
            // time monitor, may be marked seen and gets a closing event.
            progressTracker.cancel()
            val playerState = takeover.state
            if (playerState is TakeoverState.Shown) {
                timeMonitor.stop()
                val seenAt = playerState.shownAt
                // For example, shownAt 10000 and now 13500 give 3500, which is passed both to
                // displayPolicy and to the posted event.
                val duration = clock.now() - seenAt
                if (displayPolicy.shouldMarkSeen(trigger, duration)) {
                    store.markSeen(takeover.id)
                    routeTracker.onTakeoverSeen()
                }
                analytics.logTakeoverClosed(takeover.id, trigger)
                // The event is posted before setActive(null) below, because showTakeover does
                // nothing once no takeover is active.
                showTakeover(trigger, duration)
            }
            // These are cleared in every state, so the next location update can pick a new
            // candidate.
            store.setActive(null)
            store.setSeenLocation(null)
        }
    }

    override fun updateViewport(
        prevPosition: LatLng?,
        position: LatLng,
        bearing: Float,
        speedMs: Double,
        roadTags: MenuSetting,
    ) {
        analytics.beginLocationTrace()
        // endLocationTrace runs in finally, so every begin is paired with an end even if
        // processLocation throws.
        try {
            processLocation(prevPosition, position, bearing, speedMs, roadTags)
        } finally {
            analytics.endLocationTrace()
        }
    }

    override suspend fun navigationRouteUpdated(
        steps: List<NavigatorStep>,
        location: LocationState,
        routeId: String,
        fetchTakeovers: Boolean,
    ) {
        // startSession runs only while the store reports no navigation session. The candidates are
        // sent only after the fetch returns without throwing.
        if (store.getNavigationSession() == null) {
            startSession()
        }
        fetchTakeoverData(steps, location, routeId, fetchTakeovers)
        sendCandidateUpdates()
    }

    override suspend fun updateTakeoverMessageFromUrl(
        url: String,
    ) {
        try {
            val message = store.fetchMessage(url)
            store.setMessage(message)
        } catch (e: CancellationException) {
            // A failed fetch is logged instead of propagated, and setMessage is skipped, so the
            // previous message remains.
            throw e
        } catch (e: Exception) {
            analytics.logMessageError(e)
        }
    }

    override fun updateBranding(branding: UpdateChannel) {
        store.setBranding(branding)
    }

    /**
     * Resets the store and three trackers. It runs at the start of every route update, before any
     * fetching.
     */
    private fun clearState() {
        store.clear()
        navigationSensor.reset()
        progressTracker.reset()
        routeTracker.reset()
    }

    private fun processLocation(
        prevPosition: LatLng?,
        position: LatLng,
        bearing: Float,
        speedMs: Double,
        roadTags: MenuSetting,
    ) {
        // The timestamp is taken once, so the location recorder and the tracker at the end get the
        // same time.
        val seenAt = clock.now()
        val reasons = routeAnalyzer.collectReasons(roadTags)
        // Any rejection reason ends an active takeover with OTHER, or cancels pending progress
        // when none is active. Candidate search is then skipped for this update.
        if (reasons.hasReasons) {
            val active = store.getPlayerState().value
            if (active != null) {
                setVolume(TakeoverTrigger.OTHER)
            } else {
                progressTracker.cancel()
            }
            analytics.logRejectionReasons(reasons.items.joinToString(transform = { r -> r.toString() }))
        } else {
            navigationSensor.addSpeed(speedMs)
            progressTracker.updateBearing(bearing)
            locationFilter.update()
            val playerState = store.getPlayerState().value
            if (playerState != null) {
                analytics.logShownState()
                // While a takeover is active, no candidate is searched for; moving away ends it
                // with MOVEMENT.
                if (gpsMonitor.hasMovedAway()) {
                    setVolume(TakeoverTrigger.MOVEMENT)
                }
            } else {
                locationRecorder.record(seenAt, position, speedMs)
                if (roadChecker.validate()) {
                    val candidate = candidateFinder.findCandidate(speedMs)
                    if (candidate != null) {
                        // The previous position is preferred, so the seen location is where the
                        // vehicle was before this update. On an update without one, the current
                        // position is used.
                        store.setSeenLocation(prevPosition ?: position)
                        store.setTrackInfo(candidate)
                        gzl.a.w("takeover").a("takeover IS suitable= $candidate")
                    }
                } else {
                    gzl.a.w("takeover").a("takeover not suitable")
                }
            }
        }
        // This runs on every branch, including rejections.
        progressTracker.track(seenAt, position, speedMs)
    }

    private suspend fun fetchTakeoverData(
        steps: List<NavigatorStep>,
        location: LocationState,
        routeId: String,
        fetchTakeovers: Boolean,
    ) {
        // The state is cleared even when fetchTakeovers is false, so that case leaves the store
        // cleared and fetches nothing.
        clearState()
        if (!fetchTakeovers) {
            return
        }
        if (!eligibility.isEligible()) {
            // The exception reaches the caller of navigationRouteUpdated after state was cleared
            // but before the route id is set.
            throw NotEligibleException()
        }
        store.setRouteId(routeId)
        // The segments of all steps are joined in step order.
        val segments = steps.flatMap { step -> step.route.segments }
        val version = settingsRepository.isEnabled
        val response = routeFetcher(segments, location, version, routeId)
        // Telemetry is applied before mapping, so the monitors are configured even if mapping
        // throws.
        applyTelemetry(response)
        try {
            val takeovers = takeoverMapper.map(response.takeovers, steps)
            store.setTakeovers(takeovers)
        } catch (e: NavigationException) {
            // A mapping failure is only logged: setTakeovers is skipped, while the route id and
            // telemetry already applied remain.
            gzl.a.t(e)
        }
    }

    private suspend fun sendCandidateUpdates() {
        val candidates = store.getCandidates()
        if (candidates != null) {
            // For example, scores 5, 9 and 7 become 9, 7 and 5, and only the first MAX_CANDIDATES
            // are kept.
            val limited = candidates.values.sortedWith(TakeoverComparator())
                .take(MAX_CANDIDATES)
            store.updateCandidates(limited)
        }
    }

    private fun startSession() {
        val now = clock.now()
        timeMonitor.start(now)
    }

    private fun showTakeover(
        trigger: TakeoverTrigger,
        duration: Long,
    ) {
        val takeover = store.getPlayerState().value
        if (takeover != null) {
            // The converted duration is narrowed to Int before it is passed to the event factory.
            val counters = toEventDuration(duration).toInt()
            val message = messageFactory.createEvent(takeover, trigger, counters, store.getNavigationSession())
            store.postEvent(message)
        }
    }

    private fun applyTelemetry(
        response: TakeoverResponse,
    ) {
        routeTracker.configure(response.trackerConfig)
        // Both limits from the response go through toMonitorDuration before reaching the time
        // monitor.
        timeMonitor.setMinDuration(toMonitorDuration(response.minDuration))
        timeMonitor.setMaxDuration(toMonitorDuration(response.maxDuration))
        navigationSensor.configure(response.sensorConfig)
    }
}
