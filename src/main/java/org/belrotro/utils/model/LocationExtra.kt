/*
 * Wraps an Android Location with an integer type and a timestamp, and computes its base-projection
 * coordinate at construction unless the caller passes one in.
 */
package org.belrotro.utils.model

import android.location.Location
import com.rallevia.core.MapPos
import org.belrotro.utils.GeneralConfig
import org.zenvevex.belrotro.model.common.Coordinate

data class LocationExtra(
    val location: Location,
    val type: Int,
    val time: Long,
    var isReliableLocation: Boolean = true,
    var coordinate3857: Coordinate = to3857(location)
) {
    fun isLiveLocation(): Boolean {
        // The time is measured against System.currentTimeMillis, so it must be in epoch
        // milliseconds; a time 5000 ms old counts as live, but one exactly 20000 ms old does not.
        return System.currentTimeMillis() - time < MAX_LIVE_LOCATION_DURATION
    }

    companion object {
        private const val MAX_LIVE_LOCATION_DURATION = 20000L

        /**
         * The location in the map's base projection (EPSG:3857), x from longitude, y from latitude.
         */
        private fun to3857(location: Location): Coordinate {
            val pos = GeneralConfig.getBaseProjection().fromWgs84(MapPos(location.longitude, location.latitude))
            return Coordinate(pos.x, pos.y)
        }
    }
}
