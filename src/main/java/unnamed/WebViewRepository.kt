package unnamed

import android.net.Uri

/** Tells which urls the web view screen opens: http and https pages only. */
class WebViewRepository {
    fun isAvailable(url: String?): Boolean =
        !url.isNullOrBlank() && Uri.parse(url).scheme?.lowercase() in setOf("http", "https")
}
