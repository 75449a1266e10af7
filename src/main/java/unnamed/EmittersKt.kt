/*
 * Adds hooks that run an action before a flow is collected or after it ends. On failure,
 * onCompletion hands its action a FailureCollector plus the cause and then rethrows; on success,
 * the action emits through a SafeCollector that is released afterwards.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> invokeSafely(
    downstream: FlowCollector<T>,
    body: suspend (FlowCollector<T>, Throwable?) -> Unit,
    cause: Throwable?,
) {
    try {
        body(downstream, cause)
    } catch (e: Throwable) {
        // The identity check is needed because a Throwable cannot suppress itself, so an action
        // that rethrows the cause propagates it unchanged.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

fun throwIfFailed(failFast: FlowCollector<*>) {
    if (failFast is FailureCollector) {
        throw failFast.failure
    }
}

public fun <T> Flow<T>.onCompletion(
    action: suspend (FlowCollector<T>, Throwable?) -> Unit,
): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            this@onCompletion.collect(collector)
        } catch (e: Throwable) {
            invokeSafely(FailureCollector(e), action, e)
            // Reached only when the action did not throw; otherwise the action's exception escapes
            // instead, carrying e as suppressed.
            throw e
        }
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action(safeCollector, null)
        } finally {
            safeCollector.release()
        }
    }
}

public fun <T> Flow<T>.onStart(
    action: suspend (FlowCollector<T>) -> Unit,
): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            safeCollector.release()
        }
        this@onStart.collect(collector)
    }
}
