/*
 * Forwards every location update, unchanged, to onLocationUpdate on the manager. The collect call
 * waits for each handler call to return before it delivers the next update.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapStates12Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<LocationUpdate> {
    override suspend fun emit(value: LocationUpdate) {
        onLocation(value)
    }

    suspend fun onLocation(update: LocationUpdate) {
        with(mapViewManager) {
            onLocationUpdate(update)
        }
    }
}
