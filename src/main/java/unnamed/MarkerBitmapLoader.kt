/*
 * Loads a marker's bitmap by its cache key with a timeout. It falls back to a size-based bitmap
 * when the key is null, the fetch returns null or the load times out. Any other error yields null.
 */
package unnamed

import com.rallevia.graphics.Bitmap

class MarkerBitmapLoader(
    private val loader: AssetProvider
) {
    companion object {
        private const val LOAD_TIMEOUT = 3000L
    }

    suspend fun loadMarkerBitmap(marker: MarkerOptions): Bitmap? = try {
        marker.cacheKey?.let {
            fetchBitmap(it, marker.size)
        } ?: loadFallbackBitmap(marker.size)
    } catch (e: LoadTimeoutException) {
        Log.w("Timeout occurred while loading bitmap. Loading fallback resource.")
        loadFallbackBitmap(marker.size)
    } catch (e: Exception) {
        Log.e(e, "Error loading bitmap resource.")
        null
    }

    /**
     * A failing fallback returns null rather than propagating.
     */
    private fun loadFallbackBitmap(size: Int): Bitmap? = try {
        loader.createNumber(size)
    } catch (e: Exception) {
        Log.e(e, "Error loading fallback bitmap resource.")
        null
    }

    private suspend fun fetchBitmap(key: String, size: Int) =
        loader.loadBitmapAsync(key, size, LOAD_TIMEOUT)
}
