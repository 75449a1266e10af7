package carhelpers

import carrenderer.ContextHolder
import com.rallevia.core.MapPos

/**
 * Puts the driving marker on the route line when it is close to it, so GPS noise does not draw the
 * user beside the road. Positions are in EPSG:3857.
 */
class SnapToRoadHelper(private val contextHolder: ContextHolder) {
    /**
     * The point of [line] nearest to [position] when it lies within [SNAP_DISTANCE_DP] on screen
     * ([metersPerPixel] at the current zoom), else [position] itself.
     */
    fun snap(position: MapPos, line: List<MapPos>, metersPerPixel: Double): MapPos {
        val maxDistance = SNAP_DISTANCE_DP * contextHolder.context.resources.displayMetrics.density * metersPerPixel
        var best: MapPos? = null
        var bestDistance = maxDistance
        for (i in 0 until line.size - 1) {
            val candidate = nearestOnSegment(position, line[i], line[i + 1])
            val distance = distance(position, candidate)
            if (distance <= bestDistance) {
                best = candidate
                bestDistance = distance
            }
        }
        return best ?: position
    }

    private fun nearestOnSegment(p: MapPos, a: MapPos, b: MapPos): MapPos {
        val dx = b.x - a.x
        val dy = b.y - a.y
        val lengthSquared = dx * dx + dy * dy
        if (lengthSquared == 0.0) return a
        val t = (((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared).coerceIn(0.0, 1.0)
        return MapPos(a.x + t * dx, a.y + t * dy)
    }

    private fun distance(a: MapPos, b: MapPos): Double = Math.hypot(a.x - b.x, a.y - b.y)

    private companion object {
        const val SNAP_DISTANCE_DP = 24.0
    }
}
