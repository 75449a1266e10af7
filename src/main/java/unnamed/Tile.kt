package unnamed

/**
 * A tile as the map keeps it: its bytes (empty when the parent tile is to be shown instead), the
 * time it stops being fresh and the server's Last-Modified value, which a refresh sends back.
 */
class Tile(
    val bytes: ByteArray,
    val isReplaceWithParent: Boolean,
    val expiresAt: Long,
    val lastModified: String?,
) {
    fun isExpired(nowMillis: Long): Boolean = nowMillis >= expiresAt
}
