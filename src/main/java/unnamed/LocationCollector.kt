/*
 * Passes the hint from each emitted HintState to the view model's UI state controller.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<HintState> {
    override suspend fun emit(value: HintState) {
        viewModel.uiStateController.setHint(value.hint)
    }
}
