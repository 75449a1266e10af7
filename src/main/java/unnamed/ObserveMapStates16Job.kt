/*
 * Forwards layer coordinate events to the manager. Because collecting a shared flow never
 * completes, this runs until it is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlow

suspend fun MapViewManager.observeMapStates16() {
    val layerFlow: SharedFlow<Coordinate4326> = with(navigator) {
        layerCoordinateEvents()
    }
    layerFlow
        .collect(ObserveMapStates16Sink(this))
}
