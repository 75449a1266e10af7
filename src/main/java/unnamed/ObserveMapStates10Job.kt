/*
 * Refreshes the map renderer once for every refresh event from the navigator, and keeps doing so
 * until this coroutine is cancelled, because collecting a shared flow never completes normally.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlow

suspend fun MapViewManager.observeMapStates10() {
    // refreshEvents is resolved with navigator as the receiver, so it may be a member or an
    // extension scoped to navigator.
    val refreshFlow: SharedFlow<Unit> = with(navigator) {
        refreshEvents()
    }
    refreshFlow
        .collect(ObserveMapStates10Sink(this))
}
