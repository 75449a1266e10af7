/*
 * Turns each collected Unit into a call to refresh on the manager's map renderer. The Unit value
 * only signals that a refresh is due and carries no data.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates10Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onRefresh(value)
    }

    /**
     * The call runs inside with, so mapRenderer is read from the MapViewManager given to the
     * constructor.
     */
    suspend fun onRefresh(unit: Unit) {
        with(mapViewManager) {
            mapRenderer.refresh()
        }
    }
}
