/*
 * Forwards each line info value from the navigator to the manager.
 */
package unnamed

import kotlinx.coroutines.flow.asFlow

suspend fun MapViewManager.observeMapStates1() {
    navigator.lineInfoFlow()
        .asFlow()
        .collect(ObserveMapStates1Sink(this))
}
