/*
 * Builds one route line per route, in the same order, and hands the whole list to the manager, so
 * an empty list stays empty.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MapViewRouteListCollector(private val manager: MapViewManager) : FlowCollector<List<Route>> {
    override suspend fun emit(value: List<Route>) {
        val routes = value
        val routeList = routes.map { route ->
            manager.stateOwner.createRouteLine(manager.context, route)
        }
        manager.onRoutesChanged(routeList)
    }
}
