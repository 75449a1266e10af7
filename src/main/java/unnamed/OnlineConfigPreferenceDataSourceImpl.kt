/*
 * Keeps OnlineConfig objects as JSON strings in SharedPreferences, one entry per caller key, and
 * turns the value stream returned by preferences.observe back into OnlineConfig objects.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlineConfigPreferenceDataSourceImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : OnlineConfigPreferenceDataSource {

    override fun save(config: OnlineConfig, key: String) {
        val configString = gson.toJson(config)
        preferences.edit {
            // The same key prefix is built in save, remove and getOnlineConfig; changing it in one
            // place would leave the others reading or deleting a different entry.
            putString("online_config_key_$key", configString)
        }
    }

    override fun remove(key: String) {
        preferences.edit {
            remove("online_config_key_$key")
        }
    }

    override fun getOnlineConfig(key: String): Flow<OnlineConfig?> {
        return OnlineConfigFlow(preferences.observe("online_config_key_$key"), gson)
    }

    // Parses each stored JSON value; a missing value is emitted as null.
    private class OnlineConfigFlow(
        private val source: Flow<String?>,
        private val gson: Gson
    ) : Flow<OnlineConfig?> {
        override suspend fun collect(collector: FlowCollector<OnlineConfig?>) {
            source.collect {
                // Malformed JSON makes Gson throw, which ends the collection with that exception.
                val config = it?.let { json -> gson.fromJson(json, OnlineConfig::class.java) }
                collector.emit(config)
            }
        }
    }
}
