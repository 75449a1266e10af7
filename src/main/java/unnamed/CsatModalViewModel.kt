/*
 * Builds the CSAT modal's state by pairing the form stored under "arg_config" in the saved-state
 * handle with the enabled flag from each hint emission. With no stored form, every state is null.
 * The initial value reads the hint flow's current value, so subscribers get a state before any
 * emission.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CsatModalViewModel(hintSource: HintSource, savedStateHandle: SavedStateHandle) : ViewModelBase() {
    companion object

    private val config: CsatForm? = savedStateHandle.get<CsatForm>("arg_config")

    private fun buildState(isEnabled: Boolean): CsatModalState? {
        // Null is returned whenever no form was saved, whatever isEnabled is.
        val csat = config ?: return null
        return CsatModalState(config = csat, isEnabled = isEnabled)
    }

    // Rebuilt from the preference on every change while subscribed.
    val state: StateFlow<CsatModalState?> = hintSource.hintFlow()
        .map { config2 -> buildState(isEnabled = config2.isEnabled()) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = buildState(isEnabled = hintSource.hintFlow().value.isEnabled()),
        )
}
