/*
 * Frames each emitted bounds by pairing it with the trip state's screen area for the current
 * context, then asks the renderer to show the result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewMarkerCollector(private val manager: MapViewManager) : FlowCollector<Bounds> {
    override suspend fun emit(value: Bounds) {
        val bounds = value
        val screen = manager.tripState.screenArea(manager.context)
        val paddedBounds = PaddedBounds(bounds, screen)
        manager.mapRenderer.showBounds(paddedBounds)
    }
}
