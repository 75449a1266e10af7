package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.zenvevex.core.domain.repository.entity.AppTheme

/**
 * The location status sheet's state (first read from the sheet's arguments, then replaced by sendEvent), the
 * app's theme, and the action button's text from the arguments (null: no button).
 */
class LocationStatusViewModel(handle: SavedStateHandle, hintSource: HintSource) : ViewModel() {
    private val mutableState = MutableStateFlow(SearchStateBundler.INSTANCE.getInitialState(handle))
    val state: StateFlow<SheetState> = mutableState
    val theme: StateFlow<AppTheme> = hintSource.stateHolder
    val actionButtonText: String? = SearchStateBundler.INSTANCE.getActionButtonText(handle)

    fun sendEvent(state: SheetState) {
        mutableState.value = state
    }
}
