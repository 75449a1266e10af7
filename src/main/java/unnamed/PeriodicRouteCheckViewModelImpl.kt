/*
 * Drives the periodic route check alert. It holds one RouteCheckState in a StateFlow, and every
 * change goes through updateState, which retries with compare-and-set and reports shown/hidden
 * transitions to alertListener. onAutoReNavigate speaks the message, stores it as the payload and,
 * if auto-dismiss is on, starts a countdown that fills progressFlow before applying or dismissing
 * the route itself. User actions and cancelRoute log analytics, clear the payload and pass an
 * event to listener. dispose must be called to stop the settings collector and any countdown.
 */
package unnamed

import android.net.Uri
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PeriodicRouteCheckViewModelImpl(
    connectivity: Connectivity,
    dispatcher: CoroutineDispatcher,
    private val audioFileStore: VoiceService,
    private val settingsProvider: SettingsProvider,
    private val logger: Logger7,
    private val navigationStateProvider: RouteDataSource,
    private val mediaPlayer: AudioPlayer,
    private val analytics: PeriodicRouteLogger,

    ) : SettingsState {
    override var listener: ((PeriodicRouteCheckEvent) -> Unit)? = null
    /**
     * Only called when the shown state flips, never for other field changes.
     */
    override var alertListener: SheetCallbacks? = null
    private var autoDismissJob: Job? = null
    /**
     * SupervisorJob keeps a failing child, such as a playback launch, from cancelling the settings
     * collector or the countdown.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + dispatcher)

    override val uiState = MutableStateFlow(RouteCheckState.EMPTY)
    /**
     * 100 is the idle value; a countdown raises it from 0 back to 100.
     */
    private val progress = MutableStateFlow(PROGRESS_MAX)
    override val progressFlow: StateFlow<Int> = progress

    /**
     * This only mirrors the setting into state; a countdown already running is neither started nor
     * stopped by it.
     */
    init {
        viewModelScope.launch {
            connectivity.hintFlow().collect { settings ->
                updateState { routeCheckState ->
                    routeCheckState.copy(autoDismiss = settings.isAutoDismissEnabled())
                }
            }
        }
    }

    /**
     * Modifies the current state and notifies listeners if the state has changed.
     * This is a centralized method for all state modifications.
     */
    private fun updateState(update: (RouteCheckState) -> RouteCheckState) {
        // The update lambda may run more than once if another thread wins the race, so it must not
        // have side effects.
        var oldState: RouteCheckState
        var newState: RouteCheckState
        do {
            oldState = uiState.value
            newState = update(oldState)
        } while (!uiState.compareAndSet(oldState, newState))
        if (oldState != newState) {
            notifyStateChange(oldState = oldState, newState = newState)
        }
    }

    /**
     * The countdown is cancelled first, so no later Apply or Dismiss event can follow a route that
     * was already handled.
     */
    private fun dismissRoute() {
        cancelAutoDismiss()
        updateState { state -> state.copy(payload = PeriodicRouteCheckStateData.EMPTY) }
    }

    private fun logTts(message: String) {
        logger.log("Auto Re Navigate Alert TTS", message)
    }


    private fun playMessage(text: String) {
        val navState = navigationStateProvider.observeRoutes().value
        // Nothing is spoken when the current route snapshot is inactive.
        if (!navState.route.isActive()) {
            return
        }

        viewModelScope.launch {
            val path =
                audioFileStore.generateVoiceFile(text = text)
            val params = PlaybackOptions.create(settingsProvider.playbackSettings())
            when (path) {
                null -> {
                    logTts("play instruction failed - $text no file path")
                }

                else -> {
                    // The file is generated on the injected dispatcher, and only the enqueue call
                    // switches to Main.
                    withContext(Dispatchers.Main) {
                        val uri = Uri.parse(path)
                        val playId = mediaPlayer.enqueue(
                            uri = uri,
                            asVoice = true,
                            options = params,
                            prioritize = QueuePriority.ENQUEUE
                        )
                        if (playId != null) {
                            logTts("play instruction - playId:$playId - $text $path")
                        } else {
                            logTts("play instruction failed, $text")
                        }
                    }
                }
            }
        }
    }

    private fun cancelAutoDismiss() {
        autoDismissJob?.cancel()
        progress.value = PROGRESS_MAX
    }

    /**
     * The loop runs 101 steps (i = 100 down to 0), setting progress to 0, 1, … 100 with a 150 ms
     * delay after each, so about 15.15 s pass before the route is applied or dismissed.
     */
    private fun startAutoDismissJob() {
        autoDismissJob?.cancel()
        autoDismissJob = viewModelScope.launch {
            val duration = AUTO_DISMISS_DURATION
            for (i in PROGRESS_MAX downTo PROGRESS_MIN) {
                progress.value = PROGRESS_MAX - i
                delay(duration)
            }

            if (uiState.value.isPendingNavigation()) {
                listener?.invoke(PeriodicRouteCheckEvent.Dismiss)
            } else {
                analytics.logRouteItem(
                    RouteAnalyticsEvent.PERIODIC_ROUTE_SUCCESS_RESPONSE_APPLIED
                )
                listener?.invoke(PeriodicRouteCheckEvent.Apply(confirm = false))
            }

            // Cancelling its own job inside dismissRoute does not stop the remaining
            // non-suspending steps, so the payload is still cleared.
            dismissRoute()
        }
    }

    @VisibleForTesting
    fun notifyStateChange(oldState: RouteCheckState, newState: RouteCheckState) {
        val listener = alertListener ?: return
        if (newState != oldState) {
            when {
                newState.isShowing().not() && oldState.isShowing() -> listener.onClose()
                newState.isShowing() && oldState.isShowing().not() -> listener.onOpen()
                else -> {}
            }
        }
    }

    override fun setInProgress(setInProgress: Boolean) {
        // No pre-check is needed, because updateState skips notification when the copy equals the
        // old state.
        updateState { state -> state.copy(inProgress = setInProgress) }
    }

    override fun setVisible(setVisible: Boolean) {
        val isVisible = uiState.value.isVisible
        if (isVisible != setVisible) {
            updateState { state -> state.copy(isVisible = setVisible) }
        }
    }

    override fun setLoading(loading: Boolean) {
        val isLoading = uiState.value.isLoading
        if (loading != isLoading) {
            updateState { state -> state.copy(isLoading = loading) }
        }
    }

    /**
     * State is cleared before the listener runs, so the listener already sees an empty payload;
     * Dismiss logs no analytics.
     */
    override fun onUserAction(action: UserAction) {
        when (action) {
            is UserAction.Confirm -> {
                analytics.logRouteItem(RouteAnalyticsEvent.PERIODIC_ROUTE_CONFIRM_TO_APPLY)
                dismissRoute()
                listener?.invoke(PeriodicRouteCheckEvent.Apply(confirm = true))
            }

            UserAction.Decline -> {
                analytics.logRouteItem(RouteAnalyticsEvent.PERIODIC_ROUTE_DECLINE_TO_APPLY)
                dismissRoute()
                listener?.invoke(PeriodicRouteCheckEvent.Decline)
            }

            UserAction.Dismiss -> {
                dismissRoute()
                listener?.invoke(PeriodicRouteCheckEvent.Dismiss)
            }
        }
    }

    override fun cancelRoute(allowCancel: Boolean) {
        // Does nothing unless cancelling is allowed and the alert is shown; here the listener is
        // called before the payload is cleared.
        if (allowCancel && uiState.value.isShowing()) {
            when {
                uiState.value.isPendingNavigation() -> {
                    listener?.invoke(PeriodicRouteCheckEvent.Dismiss)
                }

                else -> {
                    analytics.logRouteItem(RouteAnalyticsEvent.PERIODIC_ROUTE_CANCEL_TO_APPLY)
                    listener?.invoke(PeriodicRouteCheckEvent.Decline)
                }
            }
            dismissRoute()
        }
    }


    override fun onAutoReNavigate(
        message: AutoReNavigateMessage,
        routeType: RouteSuggestionType
    ) {

        logger.log("AutoReNavigateMessage", "${message.message},${message.summary},${message.etaChanged}")
        // Speaking starts before the payload is stored; playback runs asynchronously and is
        // skipped for an inactive route.
        playMessage(message.message)
        updateState { state ->
            state.copy(
                payload = PeriodicRouteCheckStateData(
                    message = message.message,
                    summary = message.summary,
                    eta = message.etaChanged,
                    routeType = routeType
                )
            )
        }
        // With auto-dismiss enabled, a new message restarts the countdown and replaces any running one.
        if (uiState.value.autoDismiss) startAutoDismissJob() else cancelAutoDismiss()
    }

    override fun dispose() {
        // The cancelled scope cannot be reused, so no event or state change follows after this.
        viewModelScope.cancel()
    }

    companion object {
        private const val PROGRESS_MIN = 0
        private const val PROGRESS_MAX = 100
        private const val AUTO_DISMISS_DURATION = 150L
    }
}
