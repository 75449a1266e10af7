/*
 * Hands the location from each LocationUpdate to the view model's navigation map controller.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class LocationUpdateCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<LocationUpdate> {
    override suspend fun emit(value: LocationUpdate) {
        viewModel.navigationMapController.onLocationUpdate(value.location)
    }
}
