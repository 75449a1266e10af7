package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel that manages the state of the "Other Routes" button UI for route suggestions.
 *
 * Holds the button's state (expansion, toggle, hint, auto-hide) and handles the button's events.
 *
 * @param dispatcher The CoroutineDispatcher to be used for coroutine launches.
 */
class OtherRoutesButtonViewModelImpl(
    hintSource: HintSource,
    dispatcher: CoroutineDispatcher,
) : OtherRoutesButtonViewModel {

    /**
     * SupervisorJob keeps a failure in the timer or the hint collector from cancelling the other
     * child.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var autoToggleJob: Job? = null

    override var listener: FollowNavigationListener? = null

    /**
     * isHinted is seeded from the hint flow's current value, so the first state is right before
     * the collector below runs.
     */
    override val uiState: MutableStateFlow<OtherRoutesButtonUiState> =
      MutableStateFlow(
        OtherRoutesButtonUiState(
          isExpanded = true,
          isToggled = false,
          isHinted = hintSource.hintFlow().value.enableHint,
          isAutoHide = true,
        )
      )

    init {
        // Keeps the hint state in sync with the hint source
        scope.launch {
            hintSource.hintFlow().collect { config ->
                uiState.update { it.copy(isHinted = config.enableHint) }
            }
        }
        // At construction autoToggleJob is null, so this always starts a timer.
        autoToggleExpansion()
    }

    /** Handles user interaction events from the UI. */
    override fun onEvent(event: OtherRoutesButtonEvent) {
        when (event) {
            OtherRoutesButtonEvent.Toggle -> {
                // The handler only calls the listener; isToggled is not changed here, so the timer
                // alone flips it.
                if (uiState.value.isToggled) {
                    listener?.stop()
                } else {
                    listener?.start()
                }
            }
        }
    }

    /** Updates the expansion state of the button. */
    override fun setExpanded(expanded: Boolean) {
        // No-op when the value is unchanged.
        if (uiState.value.isExpanded == expanded) return
        uiState.update { it.copy(isExpanded = expanded) }
    }

    /** Updates the auto-hide configuration. */
    override fun setAutoHide(autoHide: Boolean) {
        uiState.update { it.copy(isAutoHide = autoHide) }
    }

    /**
     * Starts or restarts the timer that toggles the button and switches it back after a delay. While
     * auto-hide is enabled, a running timer is left as it is.
     */
    private fun autoToggleExpansion() {
        // If auto-hide is enabled and a timer is already running, do nothing.
        if (uiState.value.isAutoHide && autoToggleJob?.isActive == true) return
        // Cancel any existing timer and start a new one.
        autoToggleJob?.cancel()
        autoToggleJob =
            scope.launch {
                // isToggled turns on at 5000 ms and back off at 9000 ms after start.
                delay(5000L)
                uiState.update { it.copy(isToggled = true) }
                delay(4000L)
                uiState.update { it.copy(isToggled = false) }
            }
    }

    /** Cancels all work started by this ViewModel. */
    override fun release() {
        // After this the scope cannot launch again, so the timer and the hint collection both stop
        // for good.
        scope.cancel()
    }

    companion object
}
