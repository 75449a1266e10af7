/*
 * Receives network status values from a flow and writes each straight into the view model's
 * enabled flag, so the latest value wins.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector(
    private val viewModel: SearchViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onNetworkStatusChanged(value)
    }

    private fun onNetworkStatusChanged(status: Boolean) {
        viewModel.isEnabled = status
    }
}
