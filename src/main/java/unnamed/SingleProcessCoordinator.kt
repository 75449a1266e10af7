/*
 * Implements iu9 for one process with a Mutex: lock waits for it and runs the block under it,
 * while tryLock never waits, tells the block whether it got the lock and unlocks only if it did.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SingleProcessCoordinator(
    private val a: String
) : iu9 {

    private val b: Mutex = Mutex()
    private val c = kt0(0)
    /**
     * Completes at once without emitting.
     */
    override val updateNotifications: Flow<Unit> = flow {
    }

    override suspend fun a(): Int {
        return c.d()
    }

    override suspend fun <T> lock(block: suspend () -> T): T {
        return b.withLock { block() }
    }

    override suspend fun <T> tryLock(block: suspend (Boolean) -> T): T {
        val locked = b.tryLock()
        return try {
            block(locked)
        } finally {
            if (locked) {
                b.unlock()
            }
        }
    }

    override suspend fun d(): Int {
        return c.b()
    }
}
