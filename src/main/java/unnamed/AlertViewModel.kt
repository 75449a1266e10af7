/*
 * Keeps one UI state flow for an alert panel. The flow is built from repository streams and a
 * theme hint flow, and its transitions are turned into show, hide and markers-loaded callbacks on
 * the selection listener. Subscriptions registered at construction feed handlers that write data
 * back to the repository, start cancellable loads, recompute the current alert or queue audio.
 * Every state change goes through updateState, a compare-and-set loop, so concurrent writers don't
 * lose updates and notifyStateChanged sees the before and after values. User actions send feedback
 * and delete the alert's route, and release cancels the scope and notifies the subscription
 * registry.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlertViewModelImpl(
    private val repository: LocationStore,
    private val feedbackMapper: FeedbackMapper,
    private val alertSelector: AlertSelector,
    private val soundPlayer: AudioPlayer,
    connectivity: Connectivity,
    dispatcher: CoroutineDispatcher,
    private val logger: Logger7
) : NavigationView {

    private var listener: SelectionListener? = null
    /**
     * Each of these three jobs holds the most recently launched request of its kind, so starting a
     * new one can cancel the previous one first.
     */
    private var feedbackJob: Job? = null
    private var fetchJob: Job? = null
    private var autoFeedbackJob: Job? = null
    private val state: MutableStateFlow<CopyableAlertUiState>
    private val alertsState: MutableStateFlow<List<MarkerItem>>
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its siblings; the whole scope
     * is cancelled only in release.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val subscriptions = CallbackRegistry()
    /**
     * Last marker map seen by logStateChanges, kept so the next map can be diffed against it.
     */
    private var states = emptyMap<Long, MarkerData>()

    init {
        // Seeded from the hint's current value so isDarkTheme is correct before the collector
        // below delivers anything.
        state = MutableStateFlow(
            initialState(connectivity.hintFlow().value)
        )
        alertsState = MutableStateFlow(emptyList())
        // Keeps isDarkTheme in step with later theme changes until the scope is cancelled.
        scope.launch {
            connectivity
                .hintFlow()
                .collect { config ->
                    updateState { withDarkMode(config, it) }
                }
        }
        // Runs after both flows are assigned, because the subscription handlers write to them.
        observeAlerts2()
    }

    fun observeAlerts2(
    ) {
        repository
            .observeTotal()
            .subscribe(::onFetchAlerts)
            .addTo(subscriptions)
        repository
            .observeSteps()
            .subscribe(::pushAlerts)
            .addTo(subscriptions)
        repository
            .observeReports()
            .subscribe(::onAlertsSnapped)
            .addTo(subscriptions)
        repository
            .observePhotos()
            .subscribe(::onStates)
            .addTo(subscriptions)
        repository
            .observeRouteId()
            .subscribe(::onAutoFeedback)
            .addTo(subscriptions)
        repository
            .observeTitle()
            .subscribe(::onPlayMessage)
            .addTo(subscriptions)
        // observeUri is collected in a coroutine rather than subscribed, because playUri suspends.
        scope.launch {
            repository
                .observeUri()
                .collect(::playUri)
        }
    }

    private fun onStates(
        states: Map<Long, MarkerData>
    ) {
        logStateChanges(states)
        // Logging runs first because it replaces the stored states field; recalculation uses the
        // argument, not the field.
        recalculateAlerts(states)
    }

    private fun pushAlerts(
        alerts: List<NavigatorStep>
    ) {
        repository.setSteps(alerts)
    }

    private fun onAlertsSnapped(
        alerts: List<MarkerItem>
    ) {
        logger.log(
            "alerts",
            "snapped updated (${alerts.size})"
        )
        updateState { withAlertsSeen(it) }
        // The markers-loaded flag is set before the snapped list is published to the flow that
        // observeTrips returns.
        observeTrips().value = alerts
    }

    private fun onPlayMessage(
        message: String
    ) {
        playInstruction(message)
    }

    private fun withZone(
        z: AlertContent,
        s: CopyableAlertUiState
    ): CopyableAlertUiState {
        return s.copy(alertStateData = z)
    }

    private fun initialState(
        appSettingsState: AppTheme
    ): CopyableAlertUiState {
        return CopyableAlertUiState(
            showingAllowed = true,
            alertStateData = AlertContent.initial(),
            isMarkersLoaded = false,
            isDarkTheme = appSettingsState.isDark,
            isBatterySaverEnabled = false
        )
    }

    private fun onAutoFeedback(
        alertId: Long
    ) {
        sendAutoFeedback(alertId)
    }

    private fun onFetchAlerts(
        vin: Long
    ) {
        startFetchAlerts(vin)
    }

    private fun withAlertsSeen(
        s: CopyableAlertUiState
    ): CopyableAlertUiState {
        return s.copy(isMarkersLoaded = true)
    }

    private fun withEnabled(
        enabled: Boolean,
        s: CopyableAlertUiState
    ): CopyableAlertUiState {
        return s.copy(showingAllowed = enabled)
    }

    private fun withSilent(
        isSilent: Boolean,
        s: CopyableAlertUiState
    ): CopyableAlertUiState {
        return s.copy(isBatterySaverEnabled = isSilent)
    }

    private fun withDarkMode(
        config: AppTheme,
        s: CopyableAlertUiState
    ): CopyableAlertUiState {
        return s.copy(isDarkTheme = config.isDark)
    }

    private fun updateState(
        update: (CopyableAlertUiState) -> CopyableAlertUiState
    ) {
        // Retry until the update is applied on an unchanged value; old is the value it replaced
        var old: CopyableAlertUiState
        while (true) {
            old = state.value
            val new = update(old)
            if (state.compareAndSet(old, new)) {
                break
            }
        }
        val new = state.value
        // The listener is told only when the value after the swap differs from the value it
        // replaced, using equals.
        if (old != new) {
            notifyStateChanged(old, new)
        }
    }

    override fun setSelection(
        callback: SelectionListener?
    ) {
        listener = callback
    }

    override fun getSelection(
    ): SelectionListener? {
        return listener
    }

    override fun updateLocation(
        accuracy: Double,
        coords: Coordinate4326,
        sampledAt: Float,
        heading: Float
    ) {
        repository.updateCoordinate(
            accuracy = accuracy,
            coords = coords,
            sampledAt = sampledAt,
            heading = heading
        )
    }

    /**
     * Dismiss only deletes the route, while Positive and Negative also save feedback for the same
     * alert first.
     */
    override fun setLayoutInfo(
        action: AlertAction
    ) {
        when (action) {
            AlertAction.Dismiss -> {
                setAlertFeedback(
                    alertId = state
                        .value
                        .alertStateData
                        .id
                )
            }
            AlertAction.Positive -> {
                // The state is read once, so the feedback and the route deletion both use the same
                // alert id.
                val current = state.value
                sendFeedback(
                    alert = current
                        .alertStateData,
                    params = AlertParams.POSITIVE
                )
                setAlertFeedback(
                    alertId = current
                        .alertStateData
                        .id
                )
            }
            AlertAction.Negative -> {
                val current = state.value
                sendFeedback(
                    alert = current
                        .alertStateData,
                    params = AlertParams.NEGATIVE
                )
                setAlertFeedback(
                    alertId = current
                        .alertStateData
                        .id
                )
            }
        }
    }

    override fun observeAlerts(
    ): MutableStateFlow<CopyableAlertUiState> {
        return state
    }

    override fun observeTrips(
    ): MutableStateFlow<List<MarkerItem>> {
        return alertsState
    }

    fun setAlertFeedback(
        alertId: Long
    ) {
        repository.deleteRoute(alertId)
    }

    /**
     * The check avoids a state update when the flag already matches.
     */
    override fun setExpanded(
        expanded: Boolean
    ) {
        if (state.value.isBatterySaverEnabled != expanded) {
            updateState { withSilent(expanded, it) }
        }
    }

    override fun addMarker(
        config: MapConfig2
    ) {
        repository.setConfig(config)
    }

    fun speak(
        s: String
    ) {
        logger.log("Alert TTS", s)
        Logger3.withTag("Alert TTS").log(s)
    }

    override fun clear(
    ) {
        super.clear()
    }

    override fun setFocusable(
        enabled: Boolean
    ) {
        repository.setEnabled(enabled)
    }

    /**
     * Hide and show take priority over markers-loaded. For example, a change that both shows the
     * panel and loads markers fires only onShow. Nothing fires when no listener is set or the
     * states are equal.
     */
    fun notifyStateChanged(
        old: CopyableAlertUiState,
        new: CopyableAlertUiState
    ) {
        val listener = getSelection()
        if (listener == null) {
            return
        }
        if (new == old)
            return
        if (!new.isShowing() && old.isShowing()) {
            listener.onHide()
            return
        }
        if (new.isShowing() && !old.isShowing()) {
            listener.onShow()
            return
        }
        if (new.isMarkersLoaded && !old.isMarkersLoaded)
            listener.onMarkersLoaded()
    }

    fun sendFeedback(
        alert: AlertContent,
        params: AlertParams
    ) {
        // A save still in flight is cancelled, so only the latest feedback request keeps running.
        feedbackJob?.cancel()
        feedbackJob = scope.launch {
            repository.saveVisit(
                id = alert.id,
                alertable = alert.details,
                params = params
            )
        }
    }

    override fun setDismissible(
        dismissible: Boolean
    ) {
        if (state.value.showingAllowed != dismissible) {
            updateState { withEnabled(dismissible, it) }
        }
    }

    companion object {
    }

    /**
     * Logs a diff between the previous and the new marker map. For example, old {1:A, 2:B} and new
     * {1:C} log "states changed: 1,A>C 2,B>-". Each entry reads key, old value, ">" and then the
     * new value, with "-" for a missing side.
     */
    fun logStateChanges(
        newStates: Map<Long, MarkerData>
    ) {
        val oldStates = states
        states = newStates
        // An empty new map logs a single "cleared" line with the old count, or nothing if the old
        // map was also empty.
        if (states.isEmpty()) {
            if (oldStates.isEmpty())
                return
            logger.log(
                "alerts",
                "states cleared (${oldStates.size})"
            )
            return
        }
        // Keys that are new in this map appear with "-" as their old value, through stateText.
        val changed = buildList {
            states.onEach { (key, value) ->
                val oldValue = oldStates[key]
                if (oldValue != value)
                    add(
                        key
                            .toString() + "," + stateText(oldValue) + ">" + value.toString()
                    )
            }
        }.ifEmpty { null }
        // Keys that were present before and are gone now
        val removed = buildList {
            (oldStates.keys - newStates.keys)
                .onEach { vin ->
                    add(
                        vin.toString() +
                            "," +
                            oldStates[vin].toString() +
                            ">" +
                            "-"
                    )
                }
        }.ifEmpty { null }
        // Returns without logging when nothing changed and nothing was removed.
        val list = (changed.orEmpty() + removed.orEmpty()).ifEmpty { return }
        logger.log(
            "alerts",
            "states changed: " + list.joinToString(" ")
        )
    }

    /**
     * Combines the given marker states with the current value of the reports stream and the id of
     * the alert now shown. The result is mapped to AlertContent and stored in the state.
     */
    fun recalculateAlerts(
        states: Map<Long, MarkerData>
    ) {
        val snappedAlerts = repository.observeReports().value
        val alert = alertSelector(
            states = states,
            snapped = snappedAlerts,
            currentAlertId = state.value
                .alertStateData
                .id
        )
        val zone = feedbackMapper(alert)
        updateState { withZone(zone, it) }
    }

    fun stateText(
        markerData: MarkerData?
    ): String {
        return markerData
            ?.toString()
            ?: "-"
    }

    /**
     * Resolves a file path for the message and plays it with the surrounding beep, queued behind
     * other playback. The stream type is read before the path is checked, and a missing path is
     * only logged. A null play result is logged as a failure.
     */
    fun playInstruction(
        message: String
    ) {
        scope.launch {
            val path = repository.findLocation(message)
            val type = StreamType.of(repository.getState())
            if (path == null) {
                speak(
                    "play instruction failed - " +
                        message +
                        " no file path"
                )
                return@launch
            }
            // Playback runs on the dispatcher given by Dispatchers2.playback(), not on the scope's
            // own dispatcher.
            withContext(Dispatchers2.playback()) {
                val result = soundPlayer.play(
                    uri = Uri.parse(path),
                    sandwichBeep = true,
                    streamType = type,
                    strategy = PlayMode.ENQUEUE
                )
                result?.also {
                    speak(
                        "play instruction - playId:" +
                            "$it - $message $path"
                    )
                }
                    ?: speak("play instruction failed, $message")
            }
        }
    }

    /**
     * Plays the uri alongside other sounds without the surrounding beep, logging the returned play
     * id or the failure.
     */
    suspend fun playSandwichBeep(
        uri: Uri
    ) {
        withContext(Dispatchers2.playback()) {
            val playId = soundPlayer.play(
                uri = uri,
                sandwichBeep = false,
                strategy = PlayMode.PARALLEL
            )
            playId?.also {
                speak(
                    "alert - play uri - playId:" +
                        "$it - $uri "
                )
            }
                ?: speak("alert - play uri failed, $uri")
        }
    }

    private suspend fun playUri(
        uri: Uri
    ) {
        playSandwichBeep(uri)
    }

    fun sendAutoFeedback(
        alertID: Long
    ) {
        // A new auto-feedback load replaces one still running.
        autoFeedbackJob?.cancel()
        autoFeedbackJob = scope
            .launch {
                repository.loadStepNear(alertID)
            }
    }

    fun startFetchAlerts(
        vin: Long
    ) {
        // A new fetch cancels one still running, so only the latest vin is loaded.
        fetchJob?.cancel()
        fetchJob = scope
            .launch {
                repository.loadStep(vin)
            }
    }

    override fun showRoute(
        alerts: List<NavigatorStep>,
        center: LocationState,
        vin: String
    ) {
        // Any running fetch is stopped before the new waypoints are saved.
        fetchJob?.cancel()
        repository.saveWaypoints(
            alerts = alerts,
            center = center,
            vehicleId = vin
        )
    }

    override fun release(
    ) {
        // Cancelling the scope stops the theme collector, the uri collector and all pending jobs.
        scope.cancel()
        subscriptions.notifyListeners()
    }

    override fun getTrackedVehicles(): Map<Long, Marker2> {
        return repository.getMarkers()
    }
}
