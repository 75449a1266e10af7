/*
 * Wraps Glide to load bitmaps from a URL or resource id and to cancel a pending load on an
 * ImageView. The suspend loaders move to Dispatchers.IO before blocking on submit().get(), while
 * loadBitmap blocks on whatever thread calls it. The bitmap loaders log a failure through Timber
 * and return null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object GlideImageLoader {
    @JvmStatic
    fun clear(view: ImageView) {
        Glide.with(view).clear(view)
    }

    @JvmStatic
    fun createHolder() = ImageRequest()

    suspend fun loadBitmapSuspend(
        context: Context,
        url: String,
        size: Int?
    ): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            var builder = Glide.with(context)
                .asBitmap()
                .load(url)
            // A null size skips the size call.
            if (size != null) {
                // A single value sets both width and height, so 200 asks for a 200x200 bitmap.
                builder = builder.override(size)
            }
            builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit().get()
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    /**
     * Has no size override and no dispatcher switch, so the caller's thread waits until the load
     * finishes.
     */
    fun loadBitmap(context: Context, url: String): Bitmap? {
        return try {
            val builder = Glide.with(context)
                .asBitmap()
                .load(url)
            builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit().get()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Uses Glide's default disk cache strategy and the resource's own size, unlike the URL
     * loaders.
     */
    suspend fun loadBitmapFromResSuspend(context: Context, resId: Int): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            Glide.with(context)
                .asBitmap()
                .load(resId)
                .submit()
                .get()
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }
}
