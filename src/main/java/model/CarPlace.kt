package model

import com.rallevia.core.MapPos

/**
 * A place the car screens can list and route to: its title and its map position (EPSG:3857).
 */
data class CarPlace(
    val title: String,
    val position: MapPos,
)
