package unnamed

import android.content.Context
import org.zenvevex.belrotro.model.WhatsNewItem
import org.zenvevex.belrotro.prefs.PrefKey
import org.zenvevex.belrotro.prefs.PrefsManager
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * The app's changelog (res/raw/whats_new, a JSON array of WhatsNewItem) and the last version whose
 * changelog the user has seen. One shared instance, got with WhatsNewStore[context].
 */
class WhatsNewStore private constructor(private val context: Context) {

    /**
     * The version last marked as seen; on a first run, [defaultVersion].
     */
    fun savedVersion(defaultVersion: Int): Int =
        PrefsManager.getInstance(context).getInt(PrefKey.Main, KEY_SEEN_VERSION, defaultVersion)

    fun markSeen(version: Int) {
        PrefsManager.getInstance(context).putInt(PrefKey.Main, KEY_SEEN_VERSION, version)
    }

    /**
     * The changelog entries newer than [version], newest first; empty when there are none or the
     * file can't be read.
     */
    fun loadChangelogs(version: Int): List<WhatsNewItem> {
        val json = try {
            context.resources.openRawResource(R.raw.whats_new).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            return emptyList()
        }
        return WhatsNewItem.parsJsonArray(json)
            .filter { it.versionNumber > version }
            .sortedByDescending { it.versionNumber }
    }

    companion object {
        private const val KEY_SEEN_VERSION = "whatsNewSeenVersion"

        @Volatile
        private var instance: WhatsNewStore? = null

        @JvmStatic
        operator fun get(context: Context): WhatsNewStore =
            instance ?: synchronized(this) {
                instance ?: WhatsNewStore(context.applicationContext).also { instance = it }
            }
    }
}
