package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// Forwards each value to the collector inside the given context without dispatching
class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    /**
     * The thread context state is computed once here and reused for every emit.
     */
    private val state: Any = threadContextElements(context)
    private val collectorBlock: suspend (T) -> Unit = { value -> collector.emit(value) }
    override suspend fun emit(value: T) = withContextUndispatched(context, value, state, collectorBlock)
}
