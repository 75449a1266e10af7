/*
 * Passes each emitted Uri to the view model's playRerouteBeepOnce.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class UriCollector(private val viewModel: NavigatorViewModelImpl) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        viewModel.playRerouteBeepOnce(value)
    }
}
