/*
 * Unpacks each RouteError into its stable state and error and passes both to the view model's
 * failure handler.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RouteErrorCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<RouteError> {
    override suspend fun emit(value: RouteError) {
        val stableState = value.stableState
        val e = value.error
        viewModel.handleRouteUpdateFailure(stableState, e)
    }
}
