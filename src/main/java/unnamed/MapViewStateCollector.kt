/*
 * For each route-line zoom config, first updates the manager's zoom and then notifies the manager
 * of the state change, in that order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewStateCollector(private val manager: MapViewManager) : FlowCollector<RouteLineZoomConfig> {
    override suspend fun emit(value: RouteLineZoomConfig) {
        val line = value
        manager.updateZoomForRoute(line)
        manager.onStateChanged(line)
    }
}
