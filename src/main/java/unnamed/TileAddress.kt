package unnamed

/**
 * The address of one tile: column, row (counted from the top) and zoom level.
 */
data class TileAddress(val x: Int, val y: Int, val zoom: Int)
