/*
 * Suspends while it feeds the navigator's route list flow to a MapViewRouteListCollector.
 */
package unnamed

class MapViewRouteListJob(private val manager: MapViewManager) {
    suspend operator fun invoke() {
        manager.navigator.routesFlow().collect(MapViewRouteListCollector(manager))
    }
}
