package unnamed

import kotlinx.coroutines.Deferred

/**
 * The tile fetches under way, one per layer and tile, so that callers asking for the same tile at
 * once share one fetch.
 */
interface TileFetchingQueueRepository {
    suspend fun getOrPutFetchingTileDeferred(
        layer: LayerSource,
        tileLayer: TileAddress,
        factory: () -> Deferred<Tile>,
    ): Deferred<Tile>

    suspend fun removeTileFetchingDeferred(layer: LayerSource, tileLayer: TileAddress)

    suspend fun getTileFetchingDeferred(layer: LayerSource, tileLayer: TileAddress): Deferred<Tile>?
}
