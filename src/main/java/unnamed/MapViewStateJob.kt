/*
 * Passes the navigator's route-line flow through eo7.z and collects the result into a
 * MapViewStateCollector.
 */
package unnamed

class MapViewStateJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        val throttledLinesFlow = eo7.z(manager.navigator.routeLineFlow())
        throttledLinesFlow.collect(MapViewStateCollector(manager))
    }
}
