/*
 * Keeps per-tile retry-after timestamps in a lazily loaded concurrent map backed by one JSON
 * string in SharedPreferences. Reads and saves first load the map once under a mutex. Saves then
 * rewrite the whole map as JSON, and clearing drops both stored keys and empties the map.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TileRetryAfterDataSourceImpl(
    private val prefsEditorSource: SharedPreferences,
    private val gson: Gson,
) : TilePreferencesDataSource {

    /**
     * The TypeToken keeps the generic map type so Gson builds TileRetryAfter values rather than
     * plain maps.
     */
    private val type: Type = object : TypeToken<Map<String, TileRetryAfter>>() {}.type

    @Volatile
    private var cache: ConcurrentMap<String, TileRetryAfter>? = null
    private val mutex = Mutex()

    override fun clearTileRetryAfters() {
        prefsEditorSource.edit {
            remove(KEY_TILE_RETRY_AFTERS)
            remove(KEY_TILE_RETRY_AFTERS_V2)
        }
        // If the cache was never loaded it stays null, and the next access reloads from the
        // now-emptied preferences.
        cache?.clear()
    }

    override suspend fun getTileRetryAfterTimeStampInMillis(tileHash: String): Long {
        initTileRetryAftersFromPreferences()

        // A tile with no stored entry yields 0.
        return cache!![tileHash]?.retryAfterTimestampInMillis ?: 0
    }

    override suspend fun saveTileRetryAfterTimestampInMillis(tileRetryAfter: TileRetryAfter) {
        initTileRetryAftersFromPreferences()

        cache!!.put(tileRetryAfter.tileHash, tileRetryAfter)

        persistTileRetryAfters()
    }

    private suspend fun initTileRetryAftersFromPreferences() {
        // The unlocked check skips the mutex once loaded; the locked check stops a coroutine that
        // waited on the lock from loading a second time.
        if (cache != null) return
        mutex.withLock {
            if (cache != null) return
            // The cache is set only after loading, and a failed parse still leaves an empty cache behind
            val loaded = ConcurrentHashMap<String, TileRetryAfter>()
            try {
                // Only the V2 key is read; when it is absent, orEmpty turns the null into an empty
                // map.
                loaded.putAll(
                    prefsEditorSource.getString(KEY_TILE_RETRY_AFTERS_V2, null)
                        ?.let<String, Map<String, TileRetryAfter>> {
                            gson.fromJson(it, type)
                        }
                        .orEmpty()
                )
            } finally {
                cache = loaded
            }
        }
    }

    private fun persistTileRetryAfters() {
        // The entire cache is serialized on every save, so write size grows with the number of
        // tiles stored.
        val tileRetryAftersJsonString = gson.toJson(cache)
        prefsEditorSource.edit {
            putString(KEY_TILE_RETRY_AFTERS_V2, tileRetryAftersJsonString)
        }
    }

    companion object {
        private const val KEY_TILE_RETRY_AFTERS = "TILES_RETRY_AFTERS"
        private const val KEY_TILE_RETRY_AFTERS_V2 = "TILES_RETRY_AFTERS_V2"
    }
}
