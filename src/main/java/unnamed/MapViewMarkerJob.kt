/*
 * Suspends while it feeds the navigator's bounds flow to a MapViewMarkerCollector.
 */
package unnamed

class MapViewMarkerJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.boundsFlow().collect(MapViewMarkerCollector(manager))
    }
}
