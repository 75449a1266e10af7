package ph

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.core.data.voice.SpeakerPreferences
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.navigator.service.CoreService

/**
 * Builds the car navigation view model on the phone's running navigator and speaker setting.
 */
class NavigationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = BaseApplication.getAppContext()
        return NavigationViewModel(context, CoreService.coreViewModel, SpeakerPreferences.getInstance(context)) as T
    }
}
