package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** What the cruise control sheet shows: the stored setting, the theme, the speed bar and whether to close. */
data class ViewState(
    val settings: CruiseControlSettingState? = null,
    val isNightMode: Boolean = false,
    val isProgressVisible: Boolean = false,
    val shouldDismiss: Boolean = false
)

/**
 * The cruise control sheet's state over the stored setting: its switch turns cruise control on or off and
 * its picker sets the alert speed. States made while updates are stopped (the sheet touched or paused)
 * come out on startUpdates.
 */
class CruiseControlSettingViewModel(private val night: Boolean, private val speeds: List<Int>) : ViewModel() {
    private var settings: CruiseSettings? = null
    private var state: ViewState? = null
    private val shown = MutableStateFlow<ViewState?>(null)
    private val speed = MutableStateFlow<Int?>(null)
    private var running = false

    fun load(config: CruiseSettings) {
        settings = config
        publish()
    }

    fun dispatch(event: CruiseEvent) {
        val s = settings ?: return
        when (event) {
            is CruiseEvent.CruiseSwitchChanged -> s.isCruiseEnabled = event.isChecked
            is CruiseEvent.SpeedLimitChanged -> s.cruiseSpeed = event.speedLimit
        }
        publish()
    }

    fun startUpdates() {
        running = true
        shown.value = state
    }

    fun stopUpdates() {
        running = false
    }

    fun viewStates(): Flow<ViewState> = shown.filterNotNull()

    fun selectedSpeeds(): Flow<Int> = speed.filterNotNull()

    private fun publish() {
        val s = settings ?: return
        val setting = CruiseControlSettingState(s.isCruiseEnabled, s.cruiseSpeed, speeds)
        state = ViewState(setting, night, setting.cruiseEnabled)
        speed.value = setting.cruiseSpeed
        if (running) shown.value = state
    }
}

/** Makes the cruise control sheet's view model with the screen's theme and the speeds to choose from. */
class CruiseControlViewModelFactory(private val night: Boolean, private val speeds: List<Int>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CruiseControlSettingViewModel(night, speeds) as T
}
