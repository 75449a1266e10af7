/*
 * Suspends while it feeds the navigator's overlay visibility flow to a MapViewFlagCollector.
 */
package unnamed

class MapViewFlagJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.overlayVisibleFlow().collect(MapViewFlagCollector(manager))
    }
}
