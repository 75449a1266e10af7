/*
 * Stores the weather widget enabled flag in SharedPreferences, defaulting to true, and exposes it
 * as a flow emitting the current value then each change to its key.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class WeatherWidgetSettingPreferencesDataSourceImpl(
    private val preferences: SharedPreferences,
    private val keyStorage: StringCombiner,
) : WeatherWidgetSettingDataSource {

    /**
     * Built once on first use, so the listener compares against the same key.
     */
    private val prefKey by lazy { keyStorage.combine("WeatherWidgetSetting", "weatherWidgetEnabled") }
    override fun isEnabled(): Boolean = preferences.getBoolean(prefKey, true)

    override fun setEnabled(enabled: Boolean) {
        preferences.edit { putBoolean(prefKey, enabled) }
    }

    override val enabledFlow: Flow<Boolean> =
        callbackFlow {
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == prefKey) trySend(isEnabled())
                }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Registering before the initial send means a change in between is not missed.
            send(isEnabled())
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
