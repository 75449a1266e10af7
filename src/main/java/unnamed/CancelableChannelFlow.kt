package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

fun <T> cancelableChannelFlow(job: Job, block: suspend ChannelProducerScope<T>.() -> Unit) =
    channelProducerFlow<T> {
        // Close the channel once the controlling job completes
        val handle = job.invokeOnCompletion { close() }
        currentCoroutineContext()[Job]?.invokeOnCompletion { handle.dispose() }
        block()
    }
