/*
 * Drives a battery-saver UI state from a set of preference flows, and turns orientation events
 * back into preference writes and logged events. The init block launches one collector per flow on
 * one shared scope, and each collector copies a value into the shared BatterySaverUiState, often
 * calling back into prefs. Two jobs hold the timed behavior: a show-then-hide cycle for
 * isExpanded, and a countdown in progressState that ends by setting playing on. release cancels
 * the scope, which stops every collector and timer.
 */
package unnamed

import android.content.res.Configuration
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatterySaverViewModelImpl(
    power: PlayerControls3,
    eventLogger: EventLogger,
    controls: AudioPlayer,
    logger: Logger7,
    connectivityStateFlow: Connectivity,
    themeController: ThemeController,
    dispatcherIo: CoroutineDispatcher
) : BatterySaverPlaceState {

    private val prefs: PlayerControls3 = power
    private val eventLogger: EventLogger = eventLogger
    private val soundPlayer: AudioPlayer = controls
    private val logger: Logger7 = logger
    private val powerState: Connectivity = connectivityStateFlow
    private val saverController: ThemeController = themeController
    /**
     * SupervisorJob keeps one failing collector from cancelling the others; all work, timers
     * included, runs on dispatcherIo.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherIo)

    /**
     * Exposed through enabledFlow and written only by setActive, so it mirrors
     * isBatterySaverActive, not the expanded flag.
     */
    private val expandedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val activeState: MutableStateFlow<BatterySaverUiState>
    /**
     * Starts full at 100 and is driven down to 0 by startAutoDismissTimer.
     */
    private val progressState = MutableStateFlow(100)
    /**
     * Each job is kept so that starting a new one first cancels the old one, leaving at most one
     * countdown and one show/hide cycle running.
     */
    private var activeSaverJob: Job? = null
    private var autoToggleJob: Job? = null

    init {
        activeState = MutableStateFlow(
            BatterySaverUiState(
                isShowingAllowed = true,
                isBatterySaverEnabled = prefs.isActive(),
                isDarkTheme = powerState.hintFlow().value.isDarkThemeEnabled(),
                isBatteryLow = prefs.isMuted(),
                isBatterySaverActive = false,
                isExpanded = false
            )
        )

        // start listening after 6 seconds
        scope.launch {
            // The ready flow is ignored for the first six seconds; true opens the question sheet,
            // starts the countdown and resumes prefs, while false closes the sheet and stops the
            // countdown.
            delay(6000)
            prefs.getReadyFlow().distinctUntilChanged().collect { bool ->
                setExpanded(bool)
                if (bool) prefs.resume()
            }
        }

        // active flow
        scope.launch {
            // The first active value is applied with hide=true, and later changes go through a
            // second collection.
            prefs.getActiveFlow().distinctUntilChanged().first().let { newValue ->
                if (newValue) logEvent(BatterySaverEvent.BATTERY_SAVER_ACTIVATED_BY_USER_DECISION)
                setActive(newValue)
                applyState(newValue, true)

                prefs.getActiveFlow().distinctUntilChanged().collect { newValue ->
                    if (activeState.value.isBatterySaverActive != newValue) {
                        setActive(newValue)
                        applyState(newValue)
                    }
                }
            }
        }

        // theme flow
        scope.launch {
            powerState.hintFlow().collect { connectivityState ->
                getPlaceStates().update {
                    it.copy(isDarkTheme = connectivityState.isDarkThemeEnabled())
                }
            }
        }

        // mute flow
        scope.launch {
            prefs.getMuteFlow().collect { muted ->
                getPlaceStates().update {
                    it.copy(isBatteryLow = muted)
                }
                // The muted value is shown as isBatteryLow and is also passed on to setLooping.
                prefs.setLooping(muted)
            }
        }

        scope.launch {
            prefs.getVisibleFlow().collect { running ->
                prefs.setMuted(running)
            }
        }

        scope.launch {
            // The emitted value is ignored; every emission pauses prefs.
            prefs.getLockFlow().collect { expanded ->
                prefs.pause()
            }
        }

        scope.launch {
            // Whatever the value, prefs is stopped after the UI flag is updated.
            prefs.getPlayingFlow().collect { visible ->
                getPlaceStates().update {
                    it.copy(isBatterySaverEnabled = visible)
                }
                prefs.stop()
            }
        }

        // play sound
        scope.launch {
            prefs.getUriFlow().collect { soundUri -> playUri(soundUri) }
        }
    }

    /**
     * Keeps three copies of the active flag in step: the UI state, enabledFlow and the
     * controller's high-contrast setting.
     */
    private fun setActive(newValue: Boolean) {
        getPlaceStates().update {
            it.copy(isBatterySaverActive = newValue)
        }
        enabledFlow().value = newValue
        saverController.setHighContrast(newValue)
    }

    /**
     * Example: applyState(true, true) collapses at once, expands at 5 s and collapses at 9 s;
     * applyState(false, true) only collapses; with hide false, it expands at once and collapses 4
     * s later, whatever the state.
     */
    private fun applyState(state: Boolean, hide: Boolean = false) {
        if (hide) {
            getPlaceStates().update {
                it.copy(isExpanded = false)
            }
            if (!state)
                return
        }
        val delayMillis = if (hide) 5000L else 0L
        autoToggleJob?.cancel()
        autoToggleJob = scope.launch {
            delay(delayMillis)
            getPlaceStates().update {
                it.copy(isExpanded = true)
            }
            delay(4000)
            getPlaceStates().update {
                it.copy(isExpanded = false)
            }
        }
    }

    // Methods for managing the active timer
    private fun startAutoDismissTimer() {
        activeSaverJob?.cancel()
        activeSaverJob = scope.launch {
            // That is 101 steps of 100 ms each, so the bar empties in about 10.1 s.
            for (i in 100 downTo 0) {
                getCounts().value = i
                delay(100)
            }
            // After the 10 seconds, set the state
            setExpanded(false)
            prefs.setPlaying(true)
            logEvent(BatterySaverEvent.BATTERY_SAVER_ACTIVATED_BY_PROGRESS)
        }
    }

    private fun cancelAutoDismissTimer() {
        activeSaverJob?.cancel()
    }

    override fun getCounts(): MutableStateFlow<Int> =
        progressState

    override fun enabledFlow(): MutableStateFlow<Boolean> =
        expandedState

    override fun getPlaceStates(): MutableStateFlow<BatterySaverUiState> =
        activeState

    /**
     * A non-null play id is logged as success and null as failure; nothing is retried.
     */
    private suspend fun playUri(uri: Uri) {
        withContext(yo5.c()) {
            soundPlayer.play(uri, false, mode = PlaybackMode.PARALLEL)?.let {
                logger.log("batterySaver", "play uri - playId:$it - $uri ")
            } ?: run {
                logger.log("batterySaver", "play uri failed - playId:null - $uri ")
            }
        }
    }

    override fun setEnabled(newValue: Boolean) {
        getPlaceStates().update {
            it.copy(isShowingAllowed = newValue)
        }
    }

    private fun setExpanded(newValue: Boolean) {
        getPlaceStates().update {
            it.copy(showQuestionBottomSheet = newValue)
        }
        if (newValue) {
            startAutoDismissTimer()
        } else {
            cancelAutoDismissTimer()
        }
    }

    /**
     * Each event carries the current landscape flag, so it reflects only orientations already
     * applied through OrientationChanged.
     */
    private fun logEvent(eventName: BatterySaverEvent) =
        eventLogger.log(eventName, getPlaceStates().value.isLandscape)

    override fun setCallback(event: OrientationEvents) {
        when (event) {
            is OrientationEvents.OrientationDisabled -> {
                // Acts as a toggle: the current active flag decides whether visibility is turned
                // off or on, and which event is logged.
                val isActive = getPlaceStates().value.isBatterySaverActive
                if (isActive) {
                    prefs.setVisible(false)
                    logEvent(BatterySaverEvent.BATTERY_SAVER_DEACTIVATED_BY_USER)
                } else {
                    prefs.setVisible(true)
                    logEvent(BatterySaverEvent.BATTERY_SAVER_ACTIVATED_BY_USER)
                }
            }

            is OrientationEvents.OrientationChanged -> {
                getPlaceStates().update {
                    // Any orientation other than landscape, including an undefined one, is stored
                    // as not landscape.
                    it.copy(isLandscape = event.orientation == Configuration.ORIENTATION_LANDSCAPE)
                }
            }

            // Locked and Unlocked differ only in the playing value and the event; both close the
            // question sheet and so cancel the running countdown.
            OrientationEvents.OrientationLocked -> {
                prefs.setPlaying(false)
                setExpanded(false)
                logEvent(BatterySaverEvent.BATTERY_SAVER_DEACTIVATED_BY_SUGGESTION)
            }

            OrientationEvents.OrientationUnlocked -> {
                prefs.setPlaying(true)
                setExpanded(false)
                logEvent(BatterySaverEvent.BATTERY_SAVER_ACTIVATED_BY_SUGGESTION_BUTTON)
            }

            OrientationEvents.OrientationUnknown -> {
                setExpanded(false)
            }
        }
    }

    override fun clear() {
        ViewModelCleaner.clear(this)
    }

    override fun release() {
        // Cancelling the scope ends every collector and both timers, and jobs launched on it
        // afterward do not run.
        scope.cancel()
        saverController.setHighContrast(false)
    }
}
