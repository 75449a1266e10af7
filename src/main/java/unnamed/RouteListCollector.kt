/*
 * Splits each RouteList into its routes, chosen route and alternatives and passes them to the view
 * model's updateRouteDisplay.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RouteListCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<RouteList> {
    override suspend fun emit(value: RouteList) {
        val routes = value.routes
        val route = value.route
        val alternatives = value.alternatives
        viewModel.updateRouteDisplay(routes, route, alternatives)
    }
}
