/*
 * Holds the selected theme for a screen. It mirrors the settings repository's theme flow into a
 * state flow of UI themes and writes user choices back to the repository.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn

class ThemeSelectionViewModel(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Seeded from the repository's current theme, so the state has a value before the flow's first
     * emission.
     */
    private val themeState = MutableStateFlow(ThemeSelectionState(settingsRepository.theme.toUiTheme()))
    val themeStateFlow: StateFlow<ThemeSelectionState> = themeState.asStateFlow()

    init {
        settingsRepository.themeFlow
            .onEach { themeState.value = ThemeSelectionState(it.toUiTheme()) }
            .launchIn(viewModelScope)
    }

    fun setTheme(theme: UiTheme) {
        // Choosing the theme already shown is ignored. Otherwise only the repository is written,
        // and the state changes only when themeFlow emits the new value.
        if (themeState.value.theme == theme) return
        settingsRepository.setTheme(theme.toSettingsTheme())
    }

    private fun SettingsTheme.toUiTheme(): UiTheme = when (this) {
        SettingsTheme.AUTO -> UiTheme.Auto
        SettingsTheme.LIGHT -> UiTheme.Light
        SettingsTheme.DARK -> UiTheme.Dark
    }

    fun UiTheme.toSettingsTheme(): SettingsTheme = when (this) {
        UiTheme.Auto -> SettingsTheme.AUTO
        UiTheme.Light -> SettingsTheme.LIGHT
        UiTheme.Dark -> SettingsTheme.DARK
    }
}
