package mapinfo

/**
 * Where on the map view the camera's focus stands, as fractions of its width and height from the
 * top left: 0.5, 0.5 is the centre, 0.5, 0.75 lower down as while driving.
 */
data class MapFocusPosition(
    val x: Float,
    val y: Float,
)
