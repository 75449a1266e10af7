/*
 * Forwards each emitted boolean straight to the map renderer's FPS-limit setting, with no
 * filtering or deduplication here.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewFpsLimitCollector(private val manager: MapViewManager) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val fpsLimited = value
        manager.mapRenderer.setIsFpsLimited(fpsLimited)
    }
}
