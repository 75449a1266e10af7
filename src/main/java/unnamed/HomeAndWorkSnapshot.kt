/*
 * Keeps an in-memory copy of the store's item list. warmUp fills it in the background, and the
 * accessors read or replace it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeAndWorkSnapshot(
    private val store: HomeAndWorkStoreX,
    private val ioDispatcher: CoroutineContext,
) {
    /**
     * Volatile, so a list written on the IO dispatcher is visible to callers on other threads.
     */
    @Volatile
    private var cachedSnapshot: List<HomeAndWorkItem>? = null

    fun getCachedSnapshot() = cachedSnapshot
    fun setCachedSnapshot(snapshot: List<HomeAndWorkItem>?) {
        cachedSnapshot = snapshot
    }


    fun warmUp(externalScope: CoroutineScope): Job = externalScope.launch(ioDispatcher) {
        try {
            cachedSnapshot = store.items().first()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // On failure the snapshot keeps its previous value
        }
    }
}
