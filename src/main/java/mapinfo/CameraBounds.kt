package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/** A map area to show, and the part of the screen (pixels) it is to fill. */
data class CameraBounds(
    val mapBounds: MapArea,
    val screenBounds: ScreenArea,
    val duration: Float,
) {
    /** South-west and north-east corners. */
    data class MapArea(val min: Coordinate, val max: Coordinate)

    data class ScreenArea(val minX: Float, val minY: Float, val maxX: Float, val maxY: Float)
}
