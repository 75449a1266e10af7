package bearing

import android.location.Location
import com.rallevia.core.MapPos
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Works out the heading of the user arrow from successive fixes. The fix's own bearing is used
 * while moving fast enough for it to be reliable; otherwise the heading follows the move from the
 * last position, and a move too small to tell a direction keeps the previous heading.
 */
class BearingCalculator {
    private var lastBearing = 0f

    /** Heading in degrees clockwise from north for the fix at [current] (EPSG:3857). */
    fun calculate(last: MapPos?, current: MapPos, location: Location): Float {
        if (location.hasBearing() && location.hasSpeed() && location.speed >= MIN_SPEED) {
            lastBearing = location.bearing
        } else if (last != null) {
            val dx = current.x - last.x
            val dy = current.y - last.y
            if (sqrt(dx * dx + dy * dy) >= MIN_MOVE) {
                val degrees = Math.toDegrees(atan2(dx, dy)).toFloat()
                lastBearing = (degrees + 360f) % 360f
            }
        }
        return lastBearing
    }

    private companion object {
        /** Speed in m/s from which the GPS bearing is trusted. */
        const val MIN_SPEED = 1.5f

        /** Smallest move, in map units, whose direction counts. */
        const val MIN_MOVE = 3.0
    }
}
