package unnamed

import androidx.car.app.CarToast
import kotlinx.coroutines.flow.FlowCollector

internal class PlacesMessageCollector(
    private val screen: PlacesScreen
) : FlowCollector<UiEvent2> {
    /**
     * Only ShowToast is handled. Any other UiEvent2 throws NoWhenBranchMatchedException and ends
     * the collection.
     */
    override suspend fun emit(event: UiEvent2) {
        when (event) {
            is UiEvent2.ShowToast -> {
                val message = screen.carContext2.getString(event.stringRes)
                CarToast.makeText(screen.carContext2, message, CarToast.LENGTH_SHORT).show()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
