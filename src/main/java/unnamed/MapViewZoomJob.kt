/*
 * Suspends while it feeds the navigator's zoom flow to a MapViewZoomCollector.
 */
package unnamed

class MapViewZoomJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.zoomFlow().collect(MapViewZoomCollector(manager))
    }
}
