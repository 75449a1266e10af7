/*
 * Unpacks each RouteInfo into step, route list, chosen route, alternatives and update info, and
 * passes them in that order to handleNavigationRouteUpdated.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RouteInfoCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<RouteInfo> {
    override suspend fun emit(value: RouteInfo) {
        val step = value.step
        val routes = value.routes
        val route = value.route
        val alternatives = value.alternatives
        val updateInfo = value.updateInfo
        viewModel.handleNavigationRouteUpdated(step, routes, route, alternatives, updateInfo)
    }
}
