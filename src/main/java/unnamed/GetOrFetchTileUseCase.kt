/*
 * Shares one remote tile fetch among concurrent callers that ask for the same layer source and
 * address. The fetch is stored in the repository as a Deferred, so callers await a result instead
 * of each starting its own request. invoke always removes the stored entry afterwards, on success
 * and on failure, so a later call fetches again.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class GetOrFetchTileUseCase(
    private val remoteSource: TileRemoteSource,
    private val localStore: TileFetchingQueueRepository,
) {
    suspend fun cleanUpFetchingState(layerSource: LayerSource, layer: TileAddress) {
        withContext(Dispatchers.IO) {
            localStore.removeTileFetchingDeferred(layerSource, layer)
        }
    }

    suspend fun fetchOrGetTile(
        layer: TileAddress,
        layerSource: LayerSource,
        tile: Tile?,
    ): Tile {
        return coroutineScope {
            // The lambda starts the fetch as a child of this coroutineScope. Whichever Deferred
            // the repository returns is then awaited.
            localStore.getOrPutFetchingTileDeferred(layerSource, layer) {
                async { remoteSource.fetch(layer, layerSource, tile) }
            }.await()
        }
    }

    suspend operator fun invoke(layer: TileAddress, layerSource: LayerSource, tile: Tile?): Tile {
        return try {
            fetchOrGetTile(layer, layerSource, tile)
        } catch (e: Throwable) {
            // NonCancellable lets the cleanup suspend and finish even when the failure is the
            // caller's own cancellation.
            withContext(NonCancellable) {
                cleanUpFetchingState(layerSource, layer)
            }
            throw e
        }.also {
            // This is the success path. Without it the entry would stay and later calls would keep
            // getting the old result.
            cleanUpFetchingState(layerSource, layer)
        }
    }

}
