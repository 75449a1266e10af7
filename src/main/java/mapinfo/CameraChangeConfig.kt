package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/**
 * A camera move: the target, zoom and, when given, bearing (degrees clockwise from north) and
 * tilt, over [duration] seconds.
 */
data class CameraChangeConfig(
    val coordinate: Coordinate,
    val zoom: Float,
    val bearing: Float?,
    val tilt: Float?,
    val duration: Float,
)
