package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs run() at most once across callers. If run() throws, completion stays open and the next
 * caller tries again.
 */
abstract class RunOnceGate {
    private val mutex = Mutex()
    private val completion = CompletableDeferred<Unit>()

    abstract suspend fun run()

    suspend fun awaitCompletion() = completion.await()

    suspend fun runIfNeeded() {
        // Checked again under the lock so concurrent callers run the work only once.
        if (completion.isCompleted) return
        mutex.withLock {
            if (!completion.isCompleted) {
                run()
                completion.complete(Unit)
            }
        }
    }
}
