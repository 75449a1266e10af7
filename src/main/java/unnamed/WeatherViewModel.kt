/*
 * Exposes the isDark flag of hintSource.stateHolder as the StateFlow visibleFlow.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class WeatherViewModel(hintSource: HintSource) : ViewModel() {

    /**
     * Starts as false until the first upstream value arrives; upstream stays collected for 5 s
     * after the last subscriber leaves.
     */
    val visibleFlow: StateFlow<Boolean> = hintSource.stateHolder.map { configState ->
        configState.isDark
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        false
    )

    companion object
}
