package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** Makes the location status sheet's view model over the sheet's arguments and the app's theme. */
class LocationStatusViewModelFactory(private val hintSource: HintSource) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        modelClass.cast(LocationStatusViewModel(extras.createSavedStateHandle(), hintSource))!!
}
