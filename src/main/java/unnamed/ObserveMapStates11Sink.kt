/*
 * Receives item and Int pairs and calls the manager's onIconChanged once for each pair, in the
 * order they arrive.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates11Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<Pair<ListItem, Int>> {
    override suspend fun emit(value: Pair<ListItem, Int>) {
        onPairUpdate(value)
    }

    suspend fun onPairUpdate(pair: Pair<ListItem, Int>) {
        with(mapViewManager) {
            // The pair's second value is bound as index and passed unchanged as the second
            // argument.
            val (item, index) = pair
            onIconChanged(item, index)
        }
    }
}
