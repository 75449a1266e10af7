package org.belrotro.utils.model

import android.location.Location
import geo.Coordinate

data class LocationExtra(
    val location: Location,
    val type: Int,
    val time: Long,
    var isReliableLocation: Boolean = true,
    var coordinate3857: Coordinate
) {
    /**
     * Live only while under 20 seconds old; time must be epoch milliseconds, matching
     * System.currentTimeMillis.
     */
    fun isLiveLocation(): Boolean {
        return System.currentTimeMillis() - time < MAX_LIVE_LOCATION_DURATION
    }

    companion object {
        private const val MAX_LIVE_LOCATION_DURATION = 20000L
    }
}
