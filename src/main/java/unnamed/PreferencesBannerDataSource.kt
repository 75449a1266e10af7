/*
 * Persists a single banner in SharedPreferences under config-derived keys and exposes it as a flow
 * that re-reads the stored fields whenever one of those keys changes. Writes go through
 * saveBanner, setDuration and invalidate. They reach collectors only through the change listener,
 * which triggers a fresh loadBanner.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PreferencesBannerDataSource(
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val configProvider: StringCombiner
) : MapLayerController3 {

    companion object

    /**
     * Each key is built once, on first use, by combining the fixed PUSH_BANNER prefix with the
     * field name.
     */
    private val idKey by lazy { getBannerString("id") }
    private val imageUrlKey by lazy { getBannerString("imageUrl") }
    private val creativeTypeKey by lazy { getBannerString("creativeType") }
    private val expireDateKey by lazy { getBannerString("expireDate") }
    private val bannerClosedTimeKey by lazy { getBannerString("bannerClosedTime") }
    private val dismissDurationKey by lazy { getBannerString("dismissDurationInMillis") }
    private val intentDataKey by lazy { getBannerString("intentData") }

    private val keysSet by lazy {
        setOf(idKey, imageUrlKey, intentDataKey, expireDateKey, dismissDurationKey, bannerClosedTimeKey, creativeTypeKey)
    }

    fun getBannerString(key: String): String {
        return configProvider.combine("PUSH_BANNER", key)
    }


    /**
     * The change listener may pass a null key, and this check reports such a key as unknown.
     */
    fun isKnownKey(key: String?): Boolean {
        return key in keysSet
    }

    /**
     * Returns null when the key is absent, so a missing value stays distinct from a stored 0.
     */
    private fun SharedPreferences.getNullableLong(key: String): Long? {
        return if (contains(key)) getLong(key, 0L) else null
    }

    private fun SharedPreferences.Editor.putNullableLong(key: String, value: Long?) {
        // A null value deletes the key instead of storing a placeholder.
        value?.let { putLong(key, it) } ?: remove(key)
    }


    /**
     * Each collector gets its own listener. The current banner is sent at once and reloaded on
     * every change to a known key, and the listener is unregistered when collection stops.
     */
    private val headerBanner: Flow<Banner?> = callbackFlow {
        trySend(loadBanner())

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (isKnownKey(key)) {
                trySend(loadBanner())
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)

        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }


    private fun parseIntentData(json: String?): BannerIntentData? {
        return gson.fromJson(json, BannerIntentData::class.java)
    }

    // --- Banner Loading ---
    // A banner is only present when both its id and image URL are non-empty.
    private fun loadBanner(): Banner? {
        val id = prefs.getString(idKey, null)?.takeIf { it.isNotEmpty() } ?: return null
        val imageUrl = prefs.getString(imageUrlKey, null)?.takeIf { it.isNotEmpty() } ?: return null
        val creativeType = prefs.getString(creativeTypeKey, null)?.takeIf { it.isNotEmpty() }
        val intentDataJson = prefs.getString(intentDataKey, null)

        // An absent expiry or closed time reads as -1, while an absent dismiss duration reads as
        // null.
        val expireDate = prefs.getLong(expireDateKey, -1L)
        val dismissDurationInMillis = prefs.getNullableLong(dismissDurationKey)
        val bannerClosedTime = prefs.getLong(bannerClosedTimeKey, -1L)
        val intentData = parseIntentData(intentDataJson)

        return Banner(id, imageUrl, intentData, expireDate, dismissDurationInMillis, bannerClosedTime, creativeType)
    }

    private fun saveBanner(banner: Banner) {
        val intentDataJson = banner.intentData?.let { gson.toJson(it) }

        // All seven fields are written in one editor batch, but collectors may still see a reload
        // for each changed key.
        prefs.edit {
                putString(idKey, banner.id)
                putString(imageUrlKey, banner.imageUrl)
                putString(intentDataKey, intentDataJson)
                putLong(expireDateKey, banner.expireDate)
                putNullableLong(dismissDurationKey, banner.dismissDuration)
                putLong(bannerClosedTimeKey, banner.bannerClosedTime)
                putString(creativeTypeKey, banner.creativeType)

        }
    }


    override val dataFlow: Flow<Banner?>
        get() = headerBanner

    /**
     * Only the closed time changes. Because it is a known key, collectors receive the banner
     * reloaded with the new value.
     */
    override fun setDuration(time: Long) {
        prefs.edit {
            putLong(bannerClosedTimeKey, time)
        }
    }

    override fun addItem(item: Banner) {
        saveBanner(item)
    }

    override fun getLabel(): String? {
        return prefs.getString(idKey, null)?.takeIf { it.isNotEmpty() }
    }

    /**
     * Afterwards loadBanner finds no id, so collectors receive null.
     */
    override fun invalidate() {
        prefs.edit {
            remove(idKey)
            remove(imageUrlKey)
            remove(intentDataKey)
            remove(expireDateKey)
            remove(dismissDurationKey)
            remove(bannerClosedTimeKey)
            remove(creativeTypeKey)
        }
    }


}
