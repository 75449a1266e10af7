package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/** A marker to draw: its id, position, drawable and size. */
data class MarkerInfo(
    val id: String,
    val coordinate: Coordinate,
    val imageResourceId: Int,
    val size: Float,
)
