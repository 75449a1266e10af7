/*
 * Keeps one shared Deferred per layer-and-tile pair so concurrent requests for the same tile reuse
 * one fetch; a Mutex guards every read, insert and removal.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TileFetchingQueueRepositoryImpl :
    TileFetchingQueueRepository {
    private val mutex = Mutex()
    private val fetchingTiles = mutableMapOf<String, Deferred<Tile>>()

    override suspend fun getOrPutFetchingTileDeferred(
        layer: LayerSource,
        tileLayer: TileAddress,
        factory: () -> Deferred<Tile>
    ): Deferred<Tile> {
        val key = tileKey(layer, tileLayer)
        mutex.withLock {
            // factory runs under the lock and only when no entry exists, so two callers racing for
            // one key get the same Deferred.
            return fetchingTiles[key] ?: factory().also {
                fetchingTiles[key] = it
            }
        }
    }

    override suspend fun removeTileFetchingDeferred(layer: LayerSource, tileLayer: TileAddress) {
        mutex.withLock {
            // Entries stay until removed here; a completed Deferred left in the map is still
            // returned to later callers.
            fetchingTiles.remove(tileKey(layer, tileLayer))
        }
    }

    override suspend fun getTileFetchingDeferred(
        layer: LayerSource,
        tileLayer: TileAddress
    ): Deferred<Tile>? {
        mutex.withLock {
            val key = tileKey(layer, tileLayer)
            return fetchingTiles[key]
        }
    }

    /**
     * The key joins the layer name and tileLayer's string form with a comma, so both must match for an
     * entry to be shared.
     */
    private fun tileKey(layer: LayerSource, tileLayer: TileAddress): String =
        "${layer.name},$tileLayer"
}
