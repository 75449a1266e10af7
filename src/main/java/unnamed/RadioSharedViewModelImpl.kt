/*
 * Holds the radio screen state in a StateFlow and changes it from setters, from a hint source, and
 * from a timed auto-expansion. One scope with a SupervisorJob runs the hint collector and the
 * expansion timer, so a failure in one child does not cancel the other. dispose cancels both. The
 * setters write only when the value actually changes. setExpanded also reports visibility to
 * listener through handleEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate

/**
 * Class to control the business logic of the radio screen
 */
class RadioSharedViewModelImpl(
    hintSource: HintSource,
    dispatcher: CoroutineDispatcher
) : RadioSharedViewModel {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    override val state = MutableStateFlow(RadioState.initial())

    /**
     * Keeps the timer job so that setMode can stop it.
     */
    private var expansionJob: Job? = null
    override var listener: StateCallback? = null

    init {
        scope.launch {
            hintSource.hintFlow().collect { dm ->
                updateState {
                    copy(downloading = dm.isDownloading)
                }
            }
        }
        autoToggleExpansion()
    }

    private fun autoToggleExpansion() {
        // Does not restart while the auto-expanded phase is still running. In every other case,
        // the old timer is cancelled before a new one starts.
        if (state.value.autoExpanded && expansionJob?.isActive == true) return
        expansionJob?.cancel()
        expansionJob = scope.launch {
            // From construction, autoExpanded becomes true at 5 s and false again at 9 s.
            delay(5_000)
            updateState { copy(autoExpanded = true) }
            delay(4_000)
            updateState { copy(autoExpanded = false) }
        }
    }

    private fun updateState(f: RadioState.() -> RadioState) {
        // getAndUpdate applies f atomically and retries on concurrent writes, so f may run more
        // than once.
        val previous = state.getAndUpdate { it.f() }
        // comparison result is discarded
        state.value == previous
    }

    override fun setMode(mode: Int) {
        val newMode = RadioMode.from(mode) ?: return
        if (state.value.mode != newMode) {
            // Cancelling first stops a pending timer from setting autoExpanded back to true after
            // the mode change.
            expansionJob?.cancel()
            updateState { copy(mode = newMode, autoExpanded = false) }
        }
    }

    override fun setVisible(isVisible: Boolean) {
        if (state.value.visible != isVisible) {
            updateState { copy(visible = isVisible) }
        }
    }

    override fun setBusy(isBusy: Boolean) {
        if (state.value.busy != isBusy) {
            updateState { copy(busy = isBusy) }
        }
    }

    override fun setExpanded(isExpanded: Boolean) {
        if (state.value.expanded != isExpanded) {
            // Visibility is reported as the inverse of expansion, and this happens before the
            // state is written.
            handleEvent(RadioEvent.VisibilityChanged(!isExpanded))
            updateState { copy(expanded = isExpanded) }
        }
    }

    override fun handleEvent(event: RadioEvent): Boolean {
        when (event) {
            RadioEvent.Dismissed -> listener?.onDismissed()
            is RadioEvent.VisibilityChanged -> listener?.onVisibilityChanged(event.visible)
        }
        // Returns true for every event, whether or not a listener is set.
        return true
    }

    override fun dispose() {
        // Stops the hint collector and the timer. This scope cannot launch new work afterwards.
        scope.cancel()
    }

    companion object
}
