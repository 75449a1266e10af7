/*
 * Suspends while it feeds the navigator's FPS-limit flow to a MapViewFpsLimitCollector.
 */
package unnamed

class MapViewFpsLimitJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.fpsLimitedFlow().collect(MapViewFpsLimitCollector(manager))
    }
}
