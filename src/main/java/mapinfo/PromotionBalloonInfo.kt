package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/**
 * A promoted place shown in a balloon: its title, and below it how far it is (metres) and how long
 * it takes to reach (seconds).
 */
data class PromotionBalloonInfo(
    val id: String,
    val coordinate: Coordinate,
    val title: String,
    val distance: Double,
    val duration: Long,
    val color: Int,
)
