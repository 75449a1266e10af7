package model

/**
 * Compass reading handed from the phone to the car screens: heading in degrees, sensor accuracy
 * and the time of the reading.
 */
data class CompassData(
    val angle: Float,
    val accuracy: Int,
    val time: Long,
)
