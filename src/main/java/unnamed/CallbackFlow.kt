/*
 * Runs a producer block into a channel-backed flow and requires the block to leave its channel
 * closed: collectTo runs the block through the parent builder, then fails if the scope can still
 * send. create, used when the flow is fused with new context, capacity or overflow settings,
 * rebuilds the builder around the same block.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.ChannelFlowBuilder
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class CallbackFlowBuilder<T>(
    @JvmField val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // check throws IllegalStateException when the scope is still open for send.
        check(scope.isClosedForSend) { "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" + "Otherwise, a callback/listener may leak in case of external cancellation.\n" + "See callbackFlow API documentation for the details." }
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
