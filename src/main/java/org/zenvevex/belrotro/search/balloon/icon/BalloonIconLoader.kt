package org.zenvevex.belrotro.search.balloon.icon

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.concurrent.TimeUnit

/**
 * Loads balloon icon bitmaps.
 */
class BalloonIconLoader(
    private val context: Context,
    private val loadTimeoutSeconds: Long = BITMAP_LOAD_TIMEOUT_SECONDS
) {

    companion object {
        private const val BITMAP_LOAD_TIMEOUT_SECONDS = 3L
    }

    /**
     * Runs on the IO dispatcher. Returns null when the base URL is null or blank, the URI is null or
     * blank, or the load fails.
     */
    suspend fun load(iconBaseUrl: String?, iconUri: String?, size: Int): Bitmap? =
        withContext(Dispatchers.IO) {
            if (iconBaseUrl.isNullOrBlank() || iconUri.isNullOrBlank()) return@withContext null
            val iconUrl = buildIconUrl(iconBaseUrl, iconUri)
            // get() blocks up to loadTimeoutSeconds; a timeout or any other load error yields null
            // instead of throwing.
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(iconUrl)
                    .override(size)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit()
                    .get(loadTimeoutSeconds, TimeUnit.SECONDS)
            } catch (_: Exception) {
                null
            }
        }

    /**
     * Plain concatenation adds no separator, so any slash must already be in one of the parts.
     */
    private fun buildIconUrl(baseUrl: String, iconUri: String): String = baseUrl + iconUri
}
