/*
 * Persists recent shortcut names and their counts as one JSON map under a single preference key,
 * keeping only the 20 highest counts. A missing or unparsable value reads as an empty list, and
 * the observed flow reparses each string that the preference stream emits.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.map

class RecentShortcutsDataSource(
    private val preferences: SharedPreferences,
    private val gson: Gson,
) : RecentShortcutStore {

    private val shortcutsFlow = preferences.observeString(SHORTCUTS_KEY).map { json ->
        parseShortcuts(json).map { (name, count) ->
            RecentShortcut(name, count)
        }
    }

    @Synchronized
    override fun saveShortcut(shortcut: RecentShortcut) {
        // Adding the pair replaces any stored count for that name, so {a=3} plus (a, 1) gives
        // {a=1}.
        val idCntMap = loadShortcuts() + (shortcut.name to shortcut.count)
        val newMap = idCntMap.entries
            .sortedWith(ShortcutCountComparator())
            .take(SHORTCUTS_LIMIT)
            .associate { it.key to it.value }
        preferences.edit {
            putString(SHORTCUTS_KEY, gson.toJson(newMap))
        }
    }

    override fun observeShortcuts() = shortcutsFlow

    override fun getShortcuts() = loadShortcuts().map { (name, count) ->
        RecentShortcut(name, count)
    }

    @Synchronized
    override fun clear() {
        preferences.edit { remove(SHORTCUTS_KEY) }
    }

    private fun loadShortcuts() = parseShortcuts(preferences.getString(SHORTCUTS_KEY, null))

    private fun parseShortcuts(json: String?): Map<String, Long> =
        if (json != null) {
            runCatching {
                gson.fromJson<Map<String, Long>>(
                    json,
                    shortcutsType,
                )
            }.getOrNull().orEmpty()
        } else {
            emptyMap()
        }

    companion object {
        private const val SHORTCUTS_KEY = "recent_shortcuts"
        private const val SHORTCUTS_LIMIT = 20
        private val shortcutsType = object : TypeToken<Map<String, Long>>() {}.type
    }
}
