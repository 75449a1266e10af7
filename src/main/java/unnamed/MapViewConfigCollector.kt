/*
 * Passes each emitted camera configuration unchanged to the manager's map renderer, with one call
 * per emission.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewConfigCollector(private val manager: MapViewManager) : FlowCollector<CameraConfigInfo> {
    override suspend fun emit(value: CameraConfigInfo) {
        val config = value
        manager.mapRenderer.applyCameraConfig(config)
    }
}
