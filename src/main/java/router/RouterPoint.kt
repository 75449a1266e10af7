package router

/**
 * A point the router is asked to route to, in WGS84 degrees.
 */
data class RouterPoint(
    val latitude: Double,
    val longitude: Double,
)
