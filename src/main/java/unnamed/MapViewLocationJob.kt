/*
 * Suspends while it feeds the navigator's location-mode flow to a MapViewLocationCollector.
 */
package unnamed

class MapViewLocationJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.locationModeFlow().collect(MapViewLocationCollector(manager))
    }
}
