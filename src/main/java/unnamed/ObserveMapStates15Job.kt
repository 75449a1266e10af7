/*
 * Forwards tile coordinate events to the manager. Because collecting a shared flow never
 * completes, this runs until it is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlow

suspend fun MapViewManager.observeMapStates15() {
    val tileFlow: SharedFlow<Coordinate4326> = with(navigator) {
        tileCoordinateEvents()
    }
    tileFlow
        .collect(ObserveMapStates15Sink(this))
}
