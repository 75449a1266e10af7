/*
 * Holds the controls' state in a MutableStateFlow and exposes it combined with the connectivity
 * hint flow, whose configFlag overrides the stored one. Actions either dismiss the controls or
 * call the registered listener, and each setter copies the state with one field changed. Reset
 * signals are emitted from a private supervisor scope, which onCleared cancels together with the
 * exposed state flow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnfollowControlsViewModel(
    connectivity: Connectivity,
    dispatcher: CoroutineContext,
) : UnfollowControlsContract {

    private var listener: UnfollowControlsListener? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the reset emissions or the shared
     * state.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val resetSignal = MutableSharedFlow<Unit>()
    private val uiState = MutableStateFlow(UnfollowControlsUiState.initial())
    /**
     * Lazy, so the hint flow is read and sharing started in scope only on the first getUiStateFlow
     * call.
     */
    private val uiStateFlow by lazy {
        createUiState(connectivity.hintFlow())
    }

    override fun setListener(listener: UnfollowControlsListener) {
        this.listener = listener
    }

    override fun getResetSignal(): MutableSharedFlow<Unit> = resetSignal
    override fun onAction(action: UnfollowControlsAction): Boolean {
        // Returns whether the action was handled. DISMISS gives false when the controls were
        // already hidden, and the other actions give true even with no listener set.
        return when (action) {
            UnfollowControlsAction.DISMISS -> {
                dismissIfShown()
            }

            UnfollowControlsAction.FOLLOW_US, UnfollowControlsAction.JOIN_TELEGRAM -> {
                getListener()?.onFollow()
                true
            }

            UnfollowControlsAction.UNFOLLOW -> {
                getListener()?.onUnfollow()
                true
            }

            UnfollowControlsAction.REPORT -> {
                getListener()?.onReport()
                true
            }
        }
    }

    override fun getListener(): UnfollowControlsListener? {
        return listener
    }

    override fun getUiStateFlow(): StateFlow<UnfollowControlsUiState> {
        return uiStateFlow
    }

    override fun setShown(shown: Boolean) {
        if (uiState.value.shown != shown) {
            uiState.update {
                it.copy(shown = shown)
            }
        }
    }

    override fun setPinned(pinned: Boolean) {
        uiState.update {
            it.copy(pinned = pinned)
        }
    }

    override fun setSelectable(selectable: Boolean) {
        uiState.update {
            it.copy(selectable = selectable)
        }
    }

    override fun setExpanded(expanded: Boolean) {
        uiState.update {
            it.copy(expanded = expanded)
        }
    }

    override fun resetAutoDismissTimer() {
        // The shared flow has no buffer, so emit suspends until subscribers receive it, and is
        // therefore launched rather than awaited here.
        scope.launch { getResetSignal().emit(Unit) }
    }

    override fun onCleared() {
        scope.cancel()
    }

    fun dismissIfShown(): Boolean {
        return if (uiState.value.shown) {
            setShown(false)
            true
        } else {
            false
        }
    }

    fun createUiState(source: Flow<HintState>): StateFlow<UnfollowControlsUiState> {
        // Emits nothing until the hint flow gives a value, and the state is left unchanged when
        // the flags already match. Upstream stays active for 5 s after the last subscriber leaves,
        // and subscribers see the initial state until the first combined value arrives.
        return combine(uiState, source) { state, hintState ->
            if (state.configFlag != hintState.configFlag) {
                state.copy(configFlag = hintState.configFlag)
            } else {
                state
            }
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = UnfollowControlsUiState.initial()
        )
    }

}
