/*
 * Turns the connectivity hint's night flag into a StateFlow of UI state that says whether a dark
 * theme applies.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ShowStateViewModel(
    connectivity: Connectivity,
) : BaseViewModel() {

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<PointTagSuccessUiState> = connectivity
        .hintFlow()
        .map { hint ->
            PointTagSuccessUiState(
                isDarkTheme = hint.isNight(),
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = connectivity.hintFlow().value.let { hint ->
                PointTagSuccessUiState(
                    isDarkTheme = hint.isNight(),
                )
            },
        )

    companion object
}
