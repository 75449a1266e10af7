package navigation

import com.rallevia.core.MapPos

/**
 * Where the car map camera should go: the target (EPSG:3857), the bearing in degrees, the accuracy
 * of the fix it comes from, and how long the move takes in seconds.
 */
data class CameraState(
    val position: MapPos,
    val bearing: Float,
    val accuracy: Float,
    val duration: Float,
)
