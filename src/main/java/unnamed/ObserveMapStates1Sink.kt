/*
 * Hands each ThemedLineInfo, unchanged, to onRouteChanged on the manager. The collect call waits
 * for each call to return before it delivers the next value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates1Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<ThemedLineInfo> {
    override suspend fun emit(value: ThemedLineInfo) {
        onNavState(value)
    }

    suspend fun onNavState(lineInfo: ThemedLineInfo) {
        with(mapViewManager) {
            onRouteChanged(lineInfo)
        }
    }
}
