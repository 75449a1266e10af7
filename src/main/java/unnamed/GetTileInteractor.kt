package unnamed

import java.io.IOException

class GetTileInteractor(
    private val inProgressFetchingTileUseCase: GetInProgressFetchingTileUseCase,
    private val tileCache: TileCacheDataSource,
    private val offlineTiles: OfflineTileStore,
    private val tileUseCase: GetOrFetchTileUseCase,
    private val clock: Clock,
) {

    suspend operator fun invoke(
        tileLayer: TileAddress,
        layerSource: LayerSource,
    ): Tile? {
        // Steps run in order, and each one returns as soon as it yields a tile: a layer that may
        // not be cached goes straight to its server; otherwise a fetch of the same tile already
        // under way, a fresh tile held in memory, the installed offline maps, and finally the
        // server, which refreshes the held copy.
        if (!layerSource.isCacheable) return fetch(tileLayer, layerSource, null)

        val inProgress = inProgressFetchingTileUseCase(tileLayer, layerSource)
        if (inProgress != null) return inProgress

        val preloadedTile = tileCache.getTile(layerSource, tileLayer)
        if (preloadedTile != null && !preloadedTile.isExpired(clock.now())) return preloadedTile

        val offlineTile = offlineTiles.getTile(layerSource, tileLayer)
        if (offlineTile != null) return offlineTile

        // Without an answer from the server the stale copy, if any, is shown.
        val fetched = fetch(tileLayer, layerSource, preloadedTile) ?: return preloadedTile
        tileCache.upsertTile(layerSource, tileLayer, fetched)
        return fetched
    }

    /**
     * The server's tile (or the held one, still current); null when the server refuses or cannot
     * be reached.
     */
    private suspend fun fetch(tileLayer: TileAddress, layerSource: LayerSource, held: Tile?): Tile? =
        try {
            tileUseCase(tileLayer, layerSource, held)
        } catch (e: TileRemoteException) {
            null
        } catch (e: IOException) {
            null
        }
}
