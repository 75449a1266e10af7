/*
 * Passes each emitted Reroute unchanged to the navigation map controller's onReroute.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RerouteCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<Reroute> {
    override suspend fun emit(value: Reroute) {
        viewModel.navigationMapController.onReroute(value)
    }
}
