/*
 * On each emission, resets the current presenter's state; does nothing when there is no presenter
 * or no state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RouteResetCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.navigatorController.currentPresenter?.state?.reset()
    }
}
