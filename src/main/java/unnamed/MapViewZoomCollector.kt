/*
 * Records each emitted zoom value in the manager's zoomLevel field and overwrites the previous
 * one.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewZoomCollector(private val manager: MapViewManager) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val zoom = value
        manager.zoomLevel = zoom
    }
}
