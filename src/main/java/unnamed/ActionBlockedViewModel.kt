package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * isBlocked emits true while the app's theme is dark (the sheet's colours follow it).
 */
class ActionBlockedViewModel(connectivity: HintSource) : ViewModelBase() {

    val isBlocked: StateFlow<Boolean> = connectivity.stateHolder.map { it.isDark }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = connectivity.stateHolder.value.isDark,
    )
}
