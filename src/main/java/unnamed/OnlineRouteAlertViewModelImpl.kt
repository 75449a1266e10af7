/*
 * Holds the UI state of a route alert in a MutableStateFlow and tells a listener when the alert
 * turns visible or hidden. onResume shows the alert and starts a ten-second timer that dismisses
 * it. A Dismiss event does the same dismissal at once. Every change goes through updateStateWith,
 * a compare-and-set loop, so updates from the theme collector and from callers are not lost. The
 * theme flow keeps updating isDarkTheme until onDestroy cancels the scope.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnlineRouteAlertViewModelImpl(
    connectivity: Connectivity,
    dispatcher: CoroutineDispatcher
): OnlineRouteAlertViewModel {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val callbacks = CallbackRegistry()
    override var listener: ScreenState? = null
    override val state: MutableStateFlow<OnlineRouteAlertUiState> = MutableStateFlow(OnlineRouteAlertUiState.getDefault())
    /**
     * Lets only the first onResume call onShown directly.
     */
    private var firstRun = true

    init {
        scope.launch {
            connectivity
                .hintFlow
                .collect(AlertCollector())
        }
    }

    private inner class AlertCollector: FlowCollector<AppTheme> {
        override suspend fun emit(value: AppTheme) {
            emitState(dm = value)
        }

        suspend fun emitState(dm: AppTheme) {
            this@OnlineRouteAlertViewModelImpl.updateStateWith {
                it.copy(isDarkTheme = dm.isDark())
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.Dismiss -> dismiss()
        }
    }

    private var autoDismissJob: Job? = null

    private fun dismiss() {
        autoDismissJob?.cancel()

        updateStateWith {
            it.copy(routeAlertState = RouteAlertState.getDefault())
        }
    }

    private fun updateStateWith(
        update: (OnlineRouteAlertUiState) -> OnlineRouteAlertUiState
    ) {
        var prev: OnlineRouteAlertUiState
        var next: OnlineRouteAlertUiState
        // If another update changes the state between the read and the set, the loop retries with
        // the newer value. The update lambda can therefore run more than once.
        do {
            prev = state.value
            next = update(prev)
        } while (!state.compareAndSet(prev, next))

        // Use the value this call stored, so current matches the transition from prev.
        val current = next
        if (prev != current) {
            notifyStateChange(prev, current)
        }
    }

    private fun notifyStateChange(
        prev: OnlineRouteAlertUiState,
        current: OnlineRouteAlertUiState
    ) {
        listener?.takeIf { current != prev }?.apply {
            val wasShownBefore = RouteAlertVisibility.isVisible(prev)
            val isShownNow = RouteAlertVisibility.isVisible(current)
            
            // Only a change in visibility triggers a callback; visible to visible or hidden to
            // hidden stays silent.
            when {
                !isShownNow && wasShownBefore -> onHidden()
                isShownNow && !wasShownBefore -> onShown()
            }
        }
    }

    private fun startAutoDismiss() {
        // Cancelling the old timer means only the latest onResume starts the countdown that
        // dismisses.
        autoDismissJob?.cancel()
        autoDismissJob = scope.launch {
            delay(DELAY)
            dismiss()
        }
    }

    override fun setShowingAllowed(value: Boolean) {
        updateStateWith { it.copy(showingAllowed = value) }
    }

    override fun setBatterySaver(enabled: Boolean) {
        // An unchanged value skips the update loop entirely.
        if (state.value.isBatterySaverOn() != enabled)
            updateStateWith { it.copy(isBatterySaverEnabled = enabled) }
    }

    override fun onResume() {
        if (firstRun) {
            firstRun = false
            listener?.onShown()
        }

        updateStateWith { it.copy(routeAlertState = RouteAlertState(true)) }
        startAutoDismiss()
    }

    override fun onDestroy() {
        scope.cancel()
        if (!callbacks.isEmpty3()) callbacks.notifyListeners()
    }

    private companion object {
        /**
         * Auto-dismiss delay in milliseconds, which is ten seconds.
         */
        private const val DELAY = 10000L
    }
}
