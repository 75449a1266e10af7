/*
 * Starts clearing processed sync ids on the given scope and dispatcher (Default unless another is
 * passed) without waiting for it to finish. Any Exception from the repository is swallowed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanProcessedSyncsIdsUseCase @JvmOverloads constructor(
    private val scope: CoroutineScope,
    private val syncRepository: SyncRepository,
    private val dispatcher: CoroutineContext = Dispatchers.Default,
) {

    fun cleanProcessedSyncsIds() {
        scope.launch(dispatcher) {
            try {
                syncRepository.clearProcessedSyncIds()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

}
