/*
 * Keeps the app theme in step with the values held in settings, using four collectors started at
 * construction: one for the selected policy, one for the loading flag, and one each for the
 * enabled and visible flags. A policy change rewrites the loading flag, and AUTOMATIC also starts
 * a background job. The enabled and visible flags together choose the AppTheme passed to
 * themeWriter. The public setters only write into settings, so their effects reach the theme
 * through these collectors.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppThemeManagerImpl(
    private val scope: CoroutineScope,
    private val themeWriter: HintSource,
    private val settings: DarkModeSettingsState,
    private val systemState: UserLocationRepository,
    private val batterySaverMonitor: ScheduleDarkModeChangeUseCase,
    private val autoDarkCalculator: NightStateChecker
) : ThemeController {

    /**
     * Job started for AUTOMATIC, kept so the next policy change can cancel it before another
     * starts.
     */
    private var themeJob: Job? = null

    init {
        scope.launch { settings.getSelectedItemFlow().collect { mode -> applyThemeMode(mode) } }
        scope.launch { settings.getLoadingFlow().collect { enabled -> applyAndroidSettingFlag(enabled) } }
        // Each of the two flag collectors reads the other flag's current value, so a change to
        // either one recomputes the theme from both.
        scope.launch {
            settings.getEnabledFlow().collect { darkState ->
                applyThemeState(darkState, settings.getVisibleFlow().value)
            }
        }
        scope.launch {
            settings.getVisibleFlow().collect { batterySaverState ->
                applyThemeState(settings.getEnabledFlow().value, batterySaverState)
            }
        }
    }

    override fun getThemeState(): DarkModeUpdatePolicy = settings.getSelectedItemFlow().value
    override fun setDarkTheme(enabled: Boolean) = settings.setEnabled(enabled)
    override fun setThemeState(mode: DarkModeUpdatePolicy) = settings.setSelectedItem(mode)
    override fun setHighContrast(enabled: Boolean) = settings.setVisible(enabled)

    private fun applyThemeMode(mode: DarkModeUpdatePolicy) {
        themeJob?.cancel()
        when (mode) {
            DarkModeUpdatePolicy.AUTOMATIC -> {
                val night = autoDarkCalculator.isNightTime(systemState.getLastLocation())
                // A null result from isNightTime counts as day, so the loading flag becomes false.
                settings.setLoading(night ?: false)
                themeJob = scope.launch { batterySaverMonitor() }
            }

            DarkModeUpdatePolicy.ANDROID_SETTING -> settings.setLoading(settings.getLoadingFlow().value)
            DarkModeUpdatePolicy.ALWAYS_DAY -> settings.setLoading(false)
            DarkModeUpdatePolicy.ALWAYS_NIGHT -> settings.setLoading(true)
        }
    }

    private fun applyAndroidSettingFlag(force: Boolean) {
        // Changes to the loading flag are written back only while ANDROID_SETTING is selected;
        // under other policies this collector does nothing.
        if (settings.getSelectedItemFlow().value == DarkModeUpdatePolicy.ANDROID_SETTING) {
            settings.setLoading(force)
        }
    }

    private fun applyThemeState(darkEnabled: Boolean, batterySaverOverride: Boolean) {
        val newMode = when {
            // The battery saver flag wins over the dark flag: (dark false, saver true) gives
            // BATTERY_SAVER_DARK, (true, false) gives DARK, and (false, false) gives LIGHT.
            batterySaverOverride -> AppTheme.BATTERY_SAVER_DARK
            darkEnabled -> AppTheme.DARK
            else -> AppTheme.LIGHT
        }
        themeWriter.setState(newMode)
    }
}
