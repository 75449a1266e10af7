package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConflatedEventBus<T>(initialValue: T? = null) {
    // The counter makes each sent value distinct, so equal consecutive values are still delivered.
    private val state = MutableStateFlow(Pair(Int.MIN_VALUE, initialValue))

    /**
     * Late collectors get only the latest value. Slow ones skip values in between. Null values are
     * never emitted.
     */
    val events: Flow<T> = object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            state.collect { pair ->
                pair.second?.let { collector.emit(it) }
            }
        }
    }

    fun emit(value: T) {
        // Starting at Int.MIN_VALUE allows about four billion sends before the counter wraps.
        state.value = Pair(state.value.first + 1, value)
    }
}
