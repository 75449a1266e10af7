/*
 * Suspends while it feeds the navigator's camera updates to a MapViewCameraCollector bound to the
 * same manager.
 */
package unnamed

class MapViewCameraJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.cameraUpdateFlow().collect(MapViewCameraCollector(manager))
    }
}
