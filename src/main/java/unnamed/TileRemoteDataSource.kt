package unnamed

/**
 * Fetches one tile of a layer from its server; key is the Last-Modified value of the copy held,
 * if any. Failures are thrown as TileRemoteException.
 */
interface TileRemoteDataSource {
    suspend fun getTile(layer: TileAddress, source: LayerSource, key: String?): TileResult
}
