/*
 * Updates the navigator state with each bundle's location and the time it was received.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class RoutePairCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<LocationBundle> {
    override suspend fun emit(value: LocationBundle) {
        viewModel.navigatorState.updateLocation(value.location, value.receivedTime)
    }
}
