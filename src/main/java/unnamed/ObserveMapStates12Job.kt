/*
 * Feeds each navigator location update into the manager, one at a time and in order.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates12() {
    navigator.locationUpdates()
        .asFlow()
        .collect(ObserveMapStates12Sink(this))
}
