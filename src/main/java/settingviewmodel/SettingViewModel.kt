package settingviewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.DriveSettings

/**
 * The car's route options over the app's stored route settings (the ones the phone's route
 * settings sheet shows and every route request reads): each click flips one and stores it.
 */
class SettingViewModel(private val settings: DriveSettings) : ViewModel() {
    private val state = MutableStateFlow(read())
    val uiState: StateFlow<SettingState> = state.asStateFlow()

    fun onAction(action: SettingAction) {
        when (action) {
            SettingAction.ToggleFirst -> settings.setTrafficLimitZone(!settings.isTrafficLimitZone)
            SettingAction.ToggleSecond -> settings.setOodEvenLimitZone(!settings.isOodEvenLimitZone)
            SettingAction.ToggleThird -> settings.setTollLimitZone(!settings.isTollLimitZone)
        }
        state.value = read()
    }

    private fun read() = SettingState(
        firstChecked = settings.isTrafficLimitZone,
        secondChecked = settings.isOodEvenLimitZone,
        thirdChecked = settings.isTollLimitZone,
    )
}
