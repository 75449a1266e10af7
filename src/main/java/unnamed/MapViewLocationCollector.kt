/*
 * Turns each location-mode value into renderer bounds. Only when the state store says they should
 * update does it store them on the manager and dispatch a viewport change.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewLocationCollector(private val manager: MapViewManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val boundsOption = manager.mapRenderer.boundsFor(value)
        if (manager.stateStore.shouldUpdate(manager.mapStateStore, boundsOption, 50f)) {
            manager.mapView = boundsOption
            val bounds = MapIntent.ViewportChanged(boundsOption)
            manager.navigator.dispatch(bounds)
        }
    }
}
