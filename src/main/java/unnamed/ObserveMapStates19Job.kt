/*
 * Passes each Boolean from the navigator's flag source to the manager.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates19() {
    navigator.flagFlow()
        .asFlow()
        .collect(ObserveMapStates19Sink(this))
}
