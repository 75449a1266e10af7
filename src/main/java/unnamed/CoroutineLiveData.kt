package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Live data that runs [block] through a [BlockRunner] while it is active.
 *
 * @param context The CoroutineContext to run within.
 * @param timeoutInMs Timeout handed to the [BlockRunner].
 * @param block The block to run when this live data is active.
 */
class CoroutineLiveData<T>(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend FlowCollector2<T>.() -> Unit
) : zic<T>() {
    private var source: BlockRunner<T>? = null

    init {
        // The block's jobs are children of the context's Job, so cancelling that Job cancels them.
        // Under a supervisor, one failing child does not cancel the others.
        val supervisorJob = SupervisorJob(context[Job])
        // Later elements win. The context can replace the default dispatcher, and supervisorJob
        // replaces any Job in context.
        val scope = CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)
        source = BlockRunner(
            liveData = this,
            block = block,
            timeoutInMs = timeoutInMs,
            scope = scope,
            onDone = { source = null }
        )
    }

    override fun m() {
        super.m()
        source?.maybeRun()
    }

    override fun n() {
        super.n()
        source?.cancel()
    }

    internal suspend fun clearSourceAndWait() = Unit
}
