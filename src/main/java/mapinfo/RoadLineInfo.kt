package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/** The route line: its points from start to destination, and its colour. */
data class RoadLineInfo(
    val coordinates: List<Coordinate>,
    val color: Int,
)
