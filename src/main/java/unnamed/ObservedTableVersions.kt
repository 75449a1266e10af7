/*
 * Keeps one counter per table id in a state flow, and onTablesInvalidated publishes bumped
 * counters.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Observes invalidation tracker table versions
 */
class ObservedTableVersions(tableCount: Int) {

    val versions = MutableStateFlow(IntArray(tableCount))

    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        versions.collect(collector)
    }

    /**
     * Example: ids {1} on [0,0,2] gives [0,1,2]. A fresh array makes the flow emit, and ids
     * outside the array are ignored.
     */
    fun onTablesInvalidated(changedTableIds: Set<Int>) {
        if (changedTableIds.isEmpty()) return

        // Скопируйте массив, чтобы не мутировать старый
        versions.update { currentArray ->
            IntArray(currentArray.size) { id ->
                if (changedTableIds.contains(id)) currentArray[id] + 1 else currentArray[id]
            }
        }
    }
}
