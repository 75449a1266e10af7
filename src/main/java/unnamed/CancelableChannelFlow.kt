package unnamed

import kotlinx.coroutines.Job

fun <T> cancelableChannelFlow(job: Job, block: suspend ChannelProducerScope<T>.() -> Unit) =
    channelProducerFlow<T> {
        // Close the channel once the controlling job completes
        job.invokeOnCompletion { close() }
        block()
    }
