package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Flows over single SharedPreferences values, for stores written in Java.
 */
object PreferenceFlows {
    /**
     * Emits the stored flag (or defaultValue while unset) at once and again each time its key is
     * written, until the collector stops.
     */
    @JvmStatic
    fun booleanFlow(preferences: SharedPreferences, key: String, defaultValue: Boolean): Flow<Boolean> =
        callbackFlow {
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) trySend(preferences.getBoolean(key, defaultValue))
                }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            send(preferences.getBoolean(key, defaultValue))
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
}
