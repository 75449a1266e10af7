/*
 * Receives lists of line info and passes each list whole to onRouteListChanged on the manager.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates20Sink(private val mapViewManager: MapViewManager) : FlowCollector<List<ThemedLineInfo>> {
    override suspend fun emit(value: List<ThemedLineInfo>) {
        onLineInfoList(value)
    }

    suspend fun onLineInfoList(list: List<ThemedLineInfo>) {
        // An empty list is forwarded like any other, so onRouteListChanged decides what an empty
        // list means.
        with(mapViewManager) { onRouteListChanged(list) }
    }
}
