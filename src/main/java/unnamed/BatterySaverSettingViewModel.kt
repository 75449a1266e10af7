/*
 * Holds the state of a battery-saver settings screen, built from two stored flags, and keeps that
 * state in step with the store through two flows. The constructor reads both flags once into
 * currentState, and that value stays the baseline. Two coroutines copy later emissions into state
 * on Dispatchers.IO. handleAction then writes values back to the store on resume and pause, and on
 * destroy it logs an analytics event for each flag that differs from the baseline.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatterySaverSettingViewModel(
    private val settings: FlagStore,
    private val analytics: AnalyticsTracker,
) : ViewModel() {
    /**
     * copy is called positionally with the power-connected value first and the enable value
     * second, so the isBuffering result is taken as isKeepActiveOnPowerConnected and the isPlaying
     * result as isEnable. currentState is never reassigned here, so OnDestroy always compares
     * against the values read at construction.
     */
    private var currentState: BatterySaverSettingUiState =
        BatterySaverSettingUiState(
            settings.isBuffering(),
            settings.isPlaying(),
        )
    private val state = MutableStateFlow<BatterySaverSettingUiState>(currentState)
    val stateFlow: StateFlow<BatterySaverSettingUiState> = state

    init {
        viewModelScope.launch {
            // Keeps the state in sync with the stored setting
            withContext(Dispatchers.IO) {
                // update applies each change atomically, so when both collectors run at once
                // neither one drops the field the other has just written.
                settings.playingFlow().collect { newEnableState ->
                    state.update { it.copy(it.isKeepActiveOnPowerConnected, newEnableState) }
                }
            }
        }

        viewModelScope.launch {
            // Keeps the state in sync with the stored setting
            withContext(Dispatchers.IO) {
                settings.bufferingFlow().collect { newPowerConnState ->
                    state.update { it.copy(newPowerConnState, it.isEnable) }
                }
            }
        }
    }

    fun handleAction(action: LifecycleEvent) {
        when (action) {
            is LifecycleEvent.OnResume -> {
                // Stores the negation of the shown value, so a shown true calls
                // setBuffering(false). If bufferingFlow emits that change, the collector above
                // brings the state into line with it.
                settings.setBuffering(!state.value.isKeepActiveOnPowerConnected)
            }

            is LifecycleEvent.OnPause -> {
                // The same inversion is applied to isEnable through setPlaying, and muted is then
                // always cleared.
                settings.setPlaying(!state.value.isEnable)
                settings.setMuted(false)
            }

            is LifecycleEvent.OnDestroy -> {
                // Log the settings the user changed
                if (currentState.isKeepActiveOnPowerConnected != state.value.isKeepActiveOnPowerConnected) {
                    // Reached only when the value differs from the baseline. For example, false at
                    // start and true now logs "be_active_during_charging_on".
                    if (state.value.isKeepActiveOnPowerConnected) {
                        logSettingEvent("be_active_during_charging_on", action.isLandscape)
                    } else {
                        logSettingEvent("be_active_during_charging_off", action.isLandscape)
                    }
                }
                // Works the same way for isEnable: true at start and false now logs
                // "fab_button_off".
                if (currentState.isEnable != state.value.isEnable) {
                    if (state.value.isEnable) {
                        logSettingEvent("fab_button_on", action.isLandscape)
                    } else {
                        logSettingEvent("fab_button_off", action.isLandscape)
                    }
                }
            }
        }
    }

    private fun logSettingEvent(
        itemName: String,
        isLandscape: Boolean,
    ) {
        // Every event shares one event name, and the bundle carries the item and orientation.
        val orientation = if (isLandscape) "landscape" else "portrait"
        val eventName = "belrotro_battery_saver"
        val bundle =
            Bundle().apply {
                putString("item_name", itemName)
                putString("orientation", orientation)
            }
        analytics.trackEvent(eventName, bundle)
    }
}
