package model

import com.rallevia.core.MapPos

/**
 * A place the car screens can list and route to: its title and its map position (EPSG:3857).
 */
data class CarPlace(
    val title: String,
    val position: MapPos,
) {
    /** Key of the place on the car lists: its position, so one place listed twice has one key. */
    val id: String
        get() = "${position.x},${position.y}"
}
