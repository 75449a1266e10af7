/*
 * Passes each marker event to the manager's onMarkerEvent. The event is handed over unchanged, and
 * nothing is filtered or merged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates13Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<MarkerEvent> {
    override suspend fun emit(value: MarkerEvent) {
        onMarker(value)
    }

    suspend fun onMarker(event: MarkerEvent) {
        with(mapViewManager) {
            onMarkerEvent(event)
        }
    }
}
