package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each tile coordinate to onTileChanged on the manager unchanged. Calling emit or
 * onTileCoordinate directly gives the same result.
 */
class ObserveMapStates15Sink(
    private val mapViewManager: MapViewManager,
) : FlowCollector<Coordinate4326> {
    override suspend fun emit(value: Coordinate4326) {
        onTileCoordinate(value)
    }

    suspend fun onTileCoordinate(coordinate: Coordinate4326) {
        with(mapViewManager) {
            onTileChanged(coordinate)
        }
    }
}
