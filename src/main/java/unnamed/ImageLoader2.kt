package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlinx.coroutines.withContext

object ImageLoader2 {
    @JvmStatic
    fun clear2(view: ImageView) {
        Glide.with(view).clear(view)
    }

    @JvmStatic
    fun createHolder() = LazyHolder()

    /**
     * Does its work on the background dispatcher and waits for the result there. Any failure is
     * logged and yields null instead of being thrown.
     */
    suspend fun loadBitmapSuspend(
        context: Context,
        url: String,
        size: Int?
    ): Bitmap? = withContext(Dispatchers2.background()) {
        runCatching {
            val builder = Glide.with(context)
                .g()
                .X0(url)
            // A null size skips both size calls.
            if (size != null) {
                builder.f0(size)
                builder.l(size)
            }
            builder.j(CacheStrategies.DEFAULT).e1().get()
        }.onFailure {
            Log2.d(it)
        }.getOrNull()
    }

    /**
     * Waits on the calling thread until the result is ready. Any Exception is logged and yields
     * null.
     */
    fun loadBitmap(context: Context, url: String): Bitmap? {
        return try {
            val builder = Glide.with(context)
                .g()
                .X0(url)
            builder.j(CacheStrategies.DEFAULT).e1().get()
        } catch (e: Exception) {
            Log2.d(e)
            null
        }
    }

    suspend fun loadBitmapFromResSuspend(context: Context, resId: Int): Bitmap? = withContext(Dispatchers2.background()) {
        runCatching {
            Glide.with(context)
                .g()
                .T0(resId)
                .e1()
                .get()
        }.onFailure {
            Log2.d(it)
        }.getOrNull()
    }
}
