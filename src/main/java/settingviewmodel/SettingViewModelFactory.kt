package settingviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.zenvevex.belrotro.core.BaseApplication

/**
 * Builds the car settings view model on the app graph's route settings.
 */
class SettingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingViewModel(BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings()) as T
}
