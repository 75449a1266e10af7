package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * isBlocked emits true while the latest ConfigState blocks the action.
 */
class ActionBlockedViewModel(connectivity: HintSource) : ViewModelBase() {

    val isBlocked: StateFlow<Boolean> = BlockedStateFlowMapper(connectivity.hintFlow()).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Companion.c(),
        initialValue = connectivity.hintFlow().value.isActionBlocked(),
    )
}
