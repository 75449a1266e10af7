package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the action-blocked sheets' view model over the app's theme. */
class TrackerHelper(private val hintSource: HintSource) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(ActionBlockedViewModel(hintSource))!!
}
