/*
 * Merges several flows into one by collecting every source at the same time into one producer
 * channel, so values interleave in the order they arrive. ChannelFlow supplies the buffering, and
 * create returns a copy with new context, capacity and overflow settings when operators are fused
 * onto it. produceImpl starts the producer coroutine that runs collectTo.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public class ChannelMergeFlow<T>(
        private val sources: Iterable<Flow<T>>,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // One SendingCollector is shared by all sources, and each value is sent into the producer
        // channel, suspending when the buffer is full.
        val collector = SendingCollector(scope)
        for (flow in sources) {
            // Each source gets its own child coroutine and collectTo returns without waiting, but
            // produce keeps the channel open until every child has finished.
            scope.launch { flow.collect(collector) }
        }
    }

    override fun create(
            context: CoroutineContext,
            capacity: Int,
            onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> {
        return ChannelMergeFlow(sources, context, capacity, onBufferOverflow)
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        return scope.produce(context, capacity) { collectTo(this) }
    }
}
