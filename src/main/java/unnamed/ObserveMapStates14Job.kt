/*
 * Sends each route list from the navigator to the manager for syncing.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates14() {
    navigator.routesFlow()
        .asFlow()
        .collect(ObserveMapStates14Sink(this))
}
