/*
 * Flow operators that wrap a source flow in an anonymous Flow whose collect subscribes to the
 * source through a private collector, which handles each value and then passes results on to the
 * downstream collector. Nothing runs until collect is called, and each collection collects the
 * source again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Drops null emissions and forwards only the non-null values of the source flow. */
fun <T : Any> Flow<T?>.filterNotNull(): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@filterNotNull.collect(FilterNotNullCollector(downstream = collector))
        }
    }
}

/** Runs one side effect for each emission before forwarding the original value downstream. */
fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@onEach.collect(OnEachCollector(downstream = collector, action = action))
        }
    }
}

/** Pairs each emission with its ascending index. */
fun <T> Flow<T>.withIndex(): Flow<IndexedValue<T>> {
    return object : Flow<IndexedValue<T>> {
        override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
            // The counter lives inside collect, so each collection, including concurrent ones,
            // counts from 0.
            var index = 0
            // After Int.MAX_VALUE emissions index++ wraps to a negative value, and the check
            // throws instead of emitting a negative index.
            this@withIndex.collect(WithIndexCollector(downstream = collector) { value ->
                val current = index++
                if (current < 0) throw ArithmeticException("Index overflow has happened")
                emit(IndexedValue(index = current, value = value))
            })
        }
    }
}

private class FilterNotNullCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Nulls are dropped without being passed on, so downstream only ever receives non-null
        // values.
        if (value != null) downstream.emit(value)
    }
}

private class OnEachCollector<T>(
    private val downstream: FlowCollector<T>,
    private val action: suspend (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The action finishes before the value goes downstream; if it throws, that value is never
        // forwarded.
        action(value)
        downstream.emit(value)
    }
}

private class WithIndexCollector<T>(
    private val downstream: FlowCollector<IndexedValue<T>>,
    private val emitIndexed: suspend FlowCollector<IndexedValue<T>>.(T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The downstream collector is the lambda's receiver, so emit inside the withIndex lambda
        // sends to it.
        emitIndexed(downstream, value)
    }
}
