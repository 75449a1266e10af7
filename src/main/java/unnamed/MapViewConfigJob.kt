/*
 * Passes the navigator's camera configuration flow through eo7.z and collects the result into a
 * MapViewConfigCollector.
 */
package unnamed

class MapViewConfigJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        val configFlow = eo7.z(manager.navigator.cameraConfigFlow())
        configFlow.collect(MapViewConfigCollector(manager))
    }
}
