/*
 * Shows each ShowToast event from the places view model as a short car toast, using the screen's
 * car context.
 */
package unnamed

import androidx.car.app.CarToast
import kotlinx.coroutines.flow.FlowCollector

internal class PlacesMessageCollector(
    private val screen: PlacesScreen
) : FlowCollector<PlacesUiEvent> {
    /**
     * Only ShowToast is handled. Any other PlacesUiEvent throws NoWhenBranchMatchedException and ends
     * the collection.
     */
    override suspend fun emit(event: PlacesUiEvent) {
        when (event) {
            is PlacesUiEvent.ShowToast -> {
                // The event carries a string resource ID, so the text is resolved here.
                val message = screen.carContext2.getString(event.stringRes)
                CarToast.makeText(screen.carContext2, message, CarToast.LENGTH_SHORT).show()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
