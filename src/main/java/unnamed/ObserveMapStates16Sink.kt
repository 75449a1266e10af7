package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each layer coordinate to onLayerChanged on the manager unchanged. Calling emit or
 * onLayerCoordinate directly gives the same result.
 */
class ObserveMapStates16Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<Coordinate4326> {
    override suspend fun emit(value: Coordinate4326) {
        onLayerCoordinate(value)
    }

    suspend fun onLayerCoordinate(coordinate: Coordinate4326) {
        with(mapViewManager) {
            onLayerChanged(coordinate)
        }
    }
}
