package common

import com.rallevia.core.MapPos
import kotlin.math.sqrt

/**
 * Small helpers for map positions in EPSG:3857 and map rotation.
 */
object MapUtils {
    /**
     * Planar distance between two EPSG:3857 positions. With no second position there is nothing to
     * compare with, so the distance counts as infinite.
     */
    fun distance(from: MapPos, to: MapPos?): Double {
        if (to == null) return Double.POSITIVE_INFINITY
        val dx = from.x - to.x
        val dy = from.y - to.y
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Turns a compass bearing (degrees clockwise from north) into the map's rotation, which turns
     * the other way, in the range [0, 360).
     */
    fun toMapRotation(bearing: Float): Float = ((360f - bearing) % 360f + 360f) % 360f
}
