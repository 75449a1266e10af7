/*
 * Stores each emitted PlacesUiState on the screen, then invalidates it so the template rebuilds.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class PlaceFilterCollector(
    private val screen: PlacesScreen
) : FlowCollector<PlacesUiState> {
    override suspend fun emit(value: PlacesUiState) {
        screen.uiState = value
        screen.invalidate()
    }
}
