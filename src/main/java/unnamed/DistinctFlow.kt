/*
 * Wraps a flow so that each collection passes a value on only when its selected key is not
 * equivalent to the key of the last value passed on.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(
    @JvmField val flow: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The sentinel means nothing has been emitted yet, so the first value passes unchecked;
        // keys 1, 1, 2 emit the first and third values.
        var key: Any? = SentinelValues.NULL_VALUE
        flow.collect {
            val newKey = keySelector(it)
            if (key !== SentinelValues.NULL_VALUE && areEquivalent(key, newKey)) {
                // Skip values whose key is equivalent to the previous one
                return@collect
            }

            key = newKey
            collector.emit(it)
        }
    }
}
