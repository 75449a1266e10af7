/*
 * Forwards each battery-saver flag to the view model: it becomes the navigation-active state,
 * updates the UI state and is emitted as an event.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class BatterySaverCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.navigationActiveState.value = value
        viewModel.uiStateController.updateBatterySaver(value)
        viewModel.uiEventFlow.tryEmit(NavigationEvent.BatterySaverStateChangedEvent(value))
    }
}
