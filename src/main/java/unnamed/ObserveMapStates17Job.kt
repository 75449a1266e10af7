/*
 * Forwards hint state changes to the manager. Because collecting a shared flow never completes,
 * this runs until it is cancelled.
 */
package unnamed

import kotlinx.coroutines.flow.SharedFlow

suspend fun MapViewManager.observeMapStates17() {
    val hintFlow: SharedFlow<HintState> = with(navigator) {
        hintStateFlow()
    }
    hintFlow
        .collect(ObserveMapStates17Sink(this))
}
