/*
 * Turns a suspending block into a cold Flow. Each collect runs the block, with the collector,
 * inside its own coroutine scope, which is tied to the collector's continuation. Child coroutines
 * the block launches therefore belong to that one collection.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Runs the block undispatched in a dedicated coroutine bound to the caller's continuation.
suspend fun <R> scopedCoroutine(
    block: suspend CoroutineScope.() -> R
): R {
    // This either returns the block's result directly or suspends and resumes the caller later.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = zn7(continuation.context, continuation)
        vjm.e(coroutine, coroutine, block)
    }
}

fun <R> scopedFlow(
    block: suspend CoroutineScope.(FlowCollector<R>) -> Unit
): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            scopedCoroutine {
                block(collector)
            }
        }
    }
}
