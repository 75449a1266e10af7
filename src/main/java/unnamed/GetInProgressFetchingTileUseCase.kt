/*
 * Waits for a tile fetch already queued in the repository and returns its tile, or null when none
 * is queued or the fetch fails.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive

class GetInProgressFetchingTileUseCase(
    private val tileRepository: TileFetchingQueueRepository
) {

    suspend operator fun invoke(layer: TileAddress, index: LayerSource): Tile? =
        try {
            tileRepository.getTileFetchingDeferred(index, layer)?.await()
        } catch (e: CancellationException) {
            // If the caller's own coroutine was cancelled, ensureActive rethrows so cancellation
            // still propagates; otherwise the failed fetch yields null.
            coroutineContext.ensureActive()
            null
        } catch (e: Exception) {
            null
        }
}
