/*
 * Runs one base-layer snapshot fetch and a key fetch per listed layer concurrently on the given
 * dispatcher, blocking the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FCMTileDeleter(
    private val tileRepository: StreamRepository,
    private val scope: CoroutineDispatcher
) {
    private val layers = listOf(
        LayerType.BASE,
        LayerType.POI,
        LayerType.PARCEL,
        LayerType.SATELLITE
    )

    operator fun invoke() {
        // runBlocking waits for all five child launches before returning.
        runBlocking(scope) {
            launch { tileRepository.fetchSnapshot(LayerType.BASE) }
            layers.forEach { key ->
                launch { tileRepository.fetchByKey(key) }
            }
        }
    }
}
