/*
 * Streams the navigator's marker events into the manager through a sink.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates13() {
    navigator.markerEvents()
        .asFlow()
        .collect(ObserveMapStates13Sink(this))
}
