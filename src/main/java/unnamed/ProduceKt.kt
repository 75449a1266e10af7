/*
 * Coroutine producer builders. produce creates a channel and wraps it in a ProducerCoroutine under
 * the scope's merged context. It then starts the block and returns that coroutine as the receive
 * side. awaitClose lets a producer suspend until its channel closes and then run cleanup. The
 * suppression gives access to internal coroutine members such as ProducerCoroutine and
 * newCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the channel is closed, then runs [block].
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // The caller must be the producer coroutine itself, so invokeOnClose registers on the channel
    // it owns; any other caller gets an IllegalStateException.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    // block sits in finally, so cleanup runs both when the channel closes and when the waiting
    // coroutine is cancelled.
    try {
        return suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cause ->
                cont.resume(Unit)
            }
        }
    } finally {
        block()
    }
}

/**
 * This overload fixes overflow to SUSPEND, start to DEFAULT and omits a completion handler; the
 * default capacity 0 makes each send wait for a matching receive.
 */
public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
    produce(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, onCompletion = null, block = block)

public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // The handler is attached before start, so it still observes completion if the block finishes
    // immediately.
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
