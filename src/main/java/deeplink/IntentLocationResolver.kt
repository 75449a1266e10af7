package deeplink

import android.content.Intent
import android.net.Uri
import com.rallevia.core.MapPos
import com.rallevia.projections.EPSG3857
import model.CarPlace

/**
 * Reads the destination of a navigation intent sent by the car host (CarContext.ACTION_NAVIGATE):
 * a geo: URI with coordinates, either as "geo:lat,lng" or in its query "geo:0,0?q=lat,lng"
 * (also "google.navigation:q=lat,lng").
 */
class IntentLocationResolver private constructor() {
    private val projection = EPSG3857()

    /**
     * Passes the destination to [onResult], or null when the intent names a place by text only.
     * An intent without a usable URI goes to [onError].
     */
    fun resolve(intent: Intent, onResult: (CarPlace?) -> Unit, onError: (Throwable) -> Unit) {
        val uri = intent.data
        if (uri == null) {
            onError(IllegalArgumentException("Navigation intent without data"))
            return
        }
        try {
            onResult(parse(uri))
        } catch (e: RuntimeException) {
            onError(e)
        }
    }

    private fun parse(uri: Uri): CarPlace? {
        // geo: URIs are opaque, so the query is read from the scheme-specific part.
        val ssp = uri.schemeSpecificPart ?: return null
        val query =
            ssp.substringAfter('?', ssp).split('&')
                .firstOrNull { it.startsWith("q=") }
                ?.removePrefix("q=")
        // A text query next to coordinates uses them only as a search hint, so it is no place here.
        val latLng = (if (query != null) toLatLng(query) else toLatLng(ssp.substringBefore('?'))) ?: return null
        val position = projection.fromWgs84(MapPos(latLng.second, latLng.first))
        // A query like "lat,lng(label)" carries the place's name in brackets.
        val title = query?.substringAfter('(', "")?.substringBefore(')').orEmpty()
        return CarPlace(title, position)
    }

    /** "lat,lng" (with an optional "(label)" after it) as a pair, or null when it is no coordinate. */
    private fun toLatLng(text: String): Pair<Double, Double>? {
        val parts = text.substringBefore('(').split(',')
        if (parts.size != 2) return null
        val lat = parts[0].trim().toDoubleOrNull() ?: return null
        val lng = parts[1].trim().toDoubleOrNull() ?: return null
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return null
        // geo:0,0 is the placeholder that comes with a text query, not a place.
        if (lat == 0.0 && lng == 0.0) return null
        return lat to lng
    }

    companion object {
        fun create(): IntentLocationResolver = IntentLocationResolver()
    }
}
