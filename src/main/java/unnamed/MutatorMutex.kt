/*
 * Runs suspending blocks one at a time, where a new call cancels the block in progress unless that
 * one has strictly higher priority. Each call records its mutation in an atomic reference and
 * cancels the replaced job. It then waits on the mutex, so the new block starts only after the
 * cancelled block releases the lock.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutatorMutex {

    private class Mutation(
        val priority: MutatePriority,
        val job: Job
    ) {
        /**
         * Uses `>=`, so equal priorities win: a second Default call cancels a running Default one.
         */
        fun hasPriorityOver(other: Mutation) = priority >= other.priority

        fun cancelPrevious() {
            job.cancel(MutationCancelledException())
        }
    }

    private val mutatorRef = AtomicReference<Mutation?>(null)
    private val mutex = Mutex()

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ) = coroutineScope {
        // This is the `coroutineScope` job, so cancelling it aborts both the lock wait and the
        // block.
        val mutation = Mutation(priority, coroutineContext[Job]!!)
        tryUpdateMutation(mutation)
        mutex.withLock {
            try {
                block()
            } finally {
                // Clears the reference only if it still holds this mutation, leaving a newer one
                // that replaced it in place.
                mutatorRef.compareAndSet(mutation, null)
            }
        }
    }

    private fun tryUpdateMutation(mutation: Mutation) {
        // Retries when another caller changes the reference between `get` and `compareAndSet`.
        while (true) {
            val oldMutation = mutatorRef.get()
            if (oldMutation == null || mutation.hasPriorityOver(oldMutation)) {
                if (mutatorRef.compareAndSet(oldMutation, mutation)) {
                    oldMutation?.cancelPrevious()
                    return
                }
            } else {
                // Thrown before taking the lock, so a lower-priority call never runs its block.
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }
}
