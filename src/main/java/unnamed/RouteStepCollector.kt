/*
 * Forwards each emitted RouteStep to the view model's route controller through onStep.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RouteStepCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<RouteStep> {
    override suspend fun emit(value: RouteStep) {
        viewModel.routeController.onStep(value)
    }
}
