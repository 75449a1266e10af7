package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/** The driving marker: where the user is, the heading in degrees and the marker's size. */
data class DrivingMarkerConfigInfo(
    val coordinate: Coordinate,
    val bearing: Float,
    val size: Float,
)
