/*
 * Holds the route-settings screen state and keeps it in step with the settings flow from photoApi.
 * Each toggle event writes the inverse of the current setting through photoApi. It also clears a
 * flag in the UI state at once and sets that flag again after one second. The three toggle
 * booleans in the UI state are stored negated relative to the API fields.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel

class RouteSettingsViewModel(private val photoApi: PhotoApi) : ViewModel() {

    /**
     * Single source of UI state; all changes go through update, so each change is applied
     * atomically to the latest value.
     */
    private val mutableState = MutableStateFlow(RouteSettingsUiState())
    val state = mutableState.asStateFlow()

    init {
        // Each emission replaces only the three toggle fields, negated: soundSetting = true gives
        // soundEnable = false, while the success and error flags are kept.
        photoApi.routeSettings.onEach {
            mutableState.update { curr ->
                curr.copy(
                    reverseCoordinate = !it.reverseCoordinateSetting,
                    soundEnable = !it.soundSetting,
                    showInCategory = !it.showInCategorySetting
                )
            }
        }.launchIn(viewModelScope)

    }

    fun triggerSettingUpdate(
        updateToggle: () -> Unit,
        updateState: () -> Unit,
        updateState2: () -> Unit
    ) {
        // Order: the flag is cleared first, then the setting is written, then after 1000 ms the
        // flag is set in viewModelScope, so the delayed step is dropped if the ViewModel is
        // cleared.
        updateState()
        updateToggle()
        viewModelScope.launch {
            delay(1000L)
            updateState2()
        }
    }

    fun handleEvent(routeSettingsEvent: RouteSettingsEvent) {
        when (routeSettingsEvent) {
            is RouteSettingsEvent.ToggleSound -> {
                // The written value is the inverse of routeSettings.value as it reads when
                // updateToggle runs.
                triggerSettingUpdate(
                    updateToggle = {
                        photoApi.updateSoundSetting(!photoApi.routeSettings.value.soundSetting)
                    },
                    updateState = {
                        mutableState.update { it.copy(showSoundSuccess = false) }
                    },
                    updateState2 = {
                        mutableState.update { it.copy(showSoundSuccess = true) }
                    }
                )

            }

            RouteSettingsEvent.ToggleShowInCategory -> triggerSettingUpdate(
                updateToggle = {
                    photoApi.updateShowInCategorySetting(!photoApi.routeSettings.value.showInCategorySetting)
                },
                updateState = {
                    mutableState.update { it.copy(showInCategoryError = false) }
                },
                updateState2 = {
                    mutableState.update { it.copy(showInCategoryError = true) }
                }
            )
            RouteSettingsEvent.ToggleReverseCoordinate -> triggerSettingUpdate(
                updateToggle = {
                    photoApi.updateReverseCoordinateSetting(!photoApi.routeSettings.value.reverseCoordinateSetting)
                },
                updateState = {
                    mutableState.update { it.copy(reverseCoordinateError = false) }
                },
                updateState2 = {
                    mutableState.update { it.copy(reverseCoordinateError = true) }
                }
            )
        }


    }

    companion object
}
