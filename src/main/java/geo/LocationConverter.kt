package geo

import android.location.Location
import com.rallevia.core.MapPos

/**
 * Turns a WGS84 map position (x = longitude, y = latitude) into an Android [Location].
 */
class LocationConverter {
    fun toLocation(wgs84: MapPos): Location =
        Location(PROVIDER).apply {
            longitude = wgs84.x
            latitude = wgs84.y
        }

    private companion object {
        const val PROVIDER = "android_auto"
    }
}
