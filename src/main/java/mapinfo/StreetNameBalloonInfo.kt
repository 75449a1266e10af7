package mapinfo

import org.zenvevex.belrotro.model.common.Coordinate

/** A street name shown in a balloon on the street, in the colour of the current theme. */
data class StreetNameBalloonInfo(
    val id: Int,
    val coordinate: Coordinate,
    val name: String,
    val backgroundColor: Int,
)
