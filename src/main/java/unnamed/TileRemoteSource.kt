package unnamed

/**
 * A tile from its server as the map keeps it, fresh for the max age the server gives. With the
 * copy held, a "not modified" answer gives that copy again with the new expiry. Failures are
 * thrown (TileRemoteException, IOException).
 */
class TileRemoteSource(
    private val remoteDataSource: TileRemoteDataSource,
    private val clock: Clock,
) {
    suspend fun fetch(layer: TileAddress, layerSource: LayerSource, tile: Tile?): Tile {
        val result = remoteDataSource.getTile(layer, layerSource, tile?.lastModified)
        val expiresAt = clock.now() + result.maxAgeInMillis
        return when (result) {
            is TileResult.Tile -> Tile(result.bytes, result.isReplaceWithParent, expiresAt, result.lastModified)
            is TileResult.NotModifiedTile -> if (tile != null) {
                Tile(tile.bytes, tile.isReplaceWithParent, expiresAt, result.lastModified ?: tile.lastModified)
            } else {
                // Nothing was held, so there is nothing the server could mean.
                throw TileRemoteException.Unknown
            }
            else -> throw TileRemoteException.Unknown
        }
    }
}
