/*
 * Sends each list of street name balloons from the navigator to the manager.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates18() {
    navigator.streetNameBalloonsFlow()
        .asFlow()
        .collect(ObserveMapStates18Sink(this))
}
