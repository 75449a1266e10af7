/*
 * Holds route-suggestion alert state in a MutableStateFlow and drives its timing. Suggestions from
 * the use case appear after the use case's display duration, then are cleared by a 20-second
 * auto-dismiss timer or by a user action, while hint updates set settingEnabled. Every change goes
 * through updateState, which applies it atomically and tells the listener only when a suggestion
 * appears or disappears. onCleared cancels the scope, stopping all jobs and the hint collection.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RouteSuggestionViewModelImpl(
    hintSource: HintSource,
    context: ma4,
    private val routeSuggestionUseCase: RouteSuggestionUseCase,
    private val eventLogger: RouteSuggestionEventLogger,
    private val clock: Clock2
) : RouteSuggestionViewModel {

    /**
     * Every job here runs in this scope; SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + context)

    private val disposables: CallbackRegistry = CallbackRegistry()

    private val stateFlow = MutableStateFlow(RouteSuggestionState.initial())

    private var navigationJob: Job? = null

    override val state: MutableStateFlow<RouteSuggestionState>
        get() = stateFlow

    override var eventCallback: ((RouteSuggestionEvent) -> Unit)? = null
    override var listener: RouteSuggestionListener? = null

    private var autoDismissJob: Job? = null
    private var routeSuggestionJob: Job? = null

    init {
        scope.launch {
            hintSource.hintFlow().collect { hint ->
                updateState {
                    it.copy(settingEnabled = hint.isEnabled())
                }
            }
        }

        routeSuggestionUseCase
            .observeRouteSuggestions()
            .subscribe { showRouteSuggestion(it) }
            .addTo(disposables)
    }

    private fun dismissAlert() {
        autoDismissJob?.cancel()
        updateState { it.copy(suggestion = RouteSuggestionInfo.empty) }
    }

    private fun startAutoDismissJob() {
        autoDismissJob?.cancel()
        autoDismissJob = scope.launch {
            delay(ALERT_TIMEOUT)
            eventLogger.logEvent(AlertEvent.NO_SETTING_ALERT_CLOSE_WITHOUT_ACTION)
            // This runs inside autoDismissJob, so dismissAlert cancels its own job, but
            // updateState does not suspend and still clears the suggestion.
            dismissAlert()
        }
    }

    private fun updateState(transform: (RouteSuggestionState) -> RouteSuggestionState) {
        // transform may run more than once under contention, so transforms must stay free of side
        // effects.
        var previous: RouteSuggestionState
        var current: RouteSuggestionState
        // Retries until no other writer has replaced the value between the read and compareAndSet.
        do {
            previous = stateFlow.value
            current = transform(previous)
        } while (!stateFlow.compareAndSet(previous, current))
        // An unchanged result, such as setting a flag to its current value, notifies nobody.
        if (previous != current) {
            notifyRouteStateChange(previous, current)
        }
    }

    fun notifyRouteStateChange(
        previous: RouteSuggestionState,
        current: RouteSuggestionState
    ) {
        val l = listener
        if (l == null || current == previous) {
            return
        }

        // Only a change in hasSuggestion() between the two states produces a callback; changes to
        // other fields, like loading or alertVisible, do not.
        if (!current.hasSuggestion() && previous.hasSuggestion()) {
            l.onHidden()
            return
        }

        if (current.hasSuggestion() && !previous.hasSuggestion()) {
            l.onShown()
        }
    }

    override fun onAlertAction(action: ViewHolderType) {
        when (action) {
            ViewHolderType.Dismiss -> {
                eventLogger.logEvent(AlertEvent.NO_SETTING_ALERT_CLICK_ON_DISMISS)
                dismissAlert()
            }

            ViewHolderType.ParentClick -> {
                eventLogger.logEvent(AlertEvent.NO_SETTING_ALERT_CLICK_ON_PARENT)
                dismissAlert()
            }

            ViewHolderType.SettingClick -> {
                eventLogger.logEvent(AlertEvent.NO_SETTING_ALERT_CLICK_ON_SETTING)

                // Zone types are read before dismissAlert clears the suggestion; swapping these
                // steps would send the empty value's zone types.
                eventCallback?.invoke(
                    RouteSuggestionEvent.OpenSettings(
                        zoneTypes = state.value.suggestion.routeZoneTypes
                    )
                )
                dismissAlert()
            }
        }
    }

    fun showRouteSuggestion(suggestionData: RouteSuggestionData?) {
        if (suggestionData == null) {
            return
        }

        val delayMillis = clock.toMillis(routeSuggestionUseCase.getDisplayDuration())
        // A new suggestion cancels one still waiting out its delay; if the earlier one is already
        // shown, the new one replaces it and restarts the 20-second timer.
        routeSuggestionJob?.cancel()
        routeSuggestionJob = scope.launch {
            delay(delayMillis)
            // Because the timer starts just before the state update, with a delay of 5000 ms the
            // suggestion appears at 5 s and is cleared at 25 s unless an action dismisses it
            // first.
            startAutoDismissJob()

            updateState {
                it.copy(
                    suggestion = RouteSuggestionInfo(
                        message = suggestionData.message(),
                        summary = suggestionData.summary(),
                        etaChanged = suggestionData.etaChanged(),
                        routeZoneTypes = suggestionData.routeZoneTypes()
                    )
                )
            }
        }
    }

    override fun setAlertVisible(visible: Boolean) {
        updateState { it.copy(alertVisible = visible) }
    }

    override fun navigationRouteUpdated(
        previous: LocationState,
        current: String,
        previousEtaSeconds: Long,
        currentEtaSeconds: RouteUpdate
    ) {
        // Only the latest navigation update keeps processing; the cancelled one stops at its next
        // suspension point.
        navigationJob?.cancel()
        navigationJob = scope.launch {
            routeSuggestionUseCase.processNavigationUpdate(
                previous = previous,
                current = current,
                previousEtaSeconds = previousEtaSeconds,
                currentEtaSeconds = currentEtaSeconds
            )
        }
    }

    override fun setLoading(loading: Boolean) {
        if (state.value.loading == loading) {
            return
        }

        updateState { it.copy(loading = loading) }
    }

    override fun onCleared() {
        scope.cancel()
        if (!disposables.isEmpty()) {
            disposables.notifyListeners()
        }
    }

    companion object {
        /**
         * Milliseconds, as passed to delay: 20 seconds.
         */
        private const val ALERT_TIMEOUT = 20_000L
    }
}
