package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the battery saver settings screen's BatterySaverSettingViewModel over the saver's
 * switches and the analytics tracker that logs their changes.
 */
class BatterySaverSettingViewModelFactory(
    private val settings: FlagStore,
    private val analytics: AnalyticsTracker,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BatterySaverSettingViewModel::class.java)) {
            "Unknown ViewModel class: ${modelClass.name}"
        }
        return BatterySaverSettingViewModel(settings, analytics) as T
    }
}
