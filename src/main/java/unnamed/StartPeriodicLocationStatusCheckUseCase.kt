/*
 * Moves the location status downward over time. STABLE starts a fixed countdown that ends by
 * setting UNSTABLE. UNSTABLE starts a configured countdown that ends by setting UNAVAILABLE.
 * UNAVAILABLE is only logged. Each countdown suspends the caller, so cancelling the calling
 * coroutine stops the change.
 */
package unnamed

import kotlinx.coroutines.delay

class StartPeriodicLocationStatusCheckUseCase(
    private val selectionState: EditorSelectionState,
    private val clock: Clock6
) {

    suspend fun onStatusChanged(channel: UpdateChannel) {
        when (channel) {
            UpdateChannel.STABLE -> {
                startInstabilityCountDown()
            }

            UpdateChannel.UNSTABLE -> {
                startUnavailabilityCountDown()
            }

            UpdateChannel.UNAVAILABLE -> {
                gzl.a.w("Navigator").a("LocationStatus UNAVAILABLE")
            }
        }
    }

    private suspend fun startInstabilityCountDown() {
        // Waits a fixed 8000 ms without a newer status, then reports the location as unstable.
        delay(8000)
        selectionState.setSelection(UpdateChannel.UNSTABLE)
    }

    private suspend fun startUnavailabilityCountDown() {
        // The unstable-to-unavailable wait comes from the clock's settings, not a constant.
        val duration = clock.settings().unavailabilityDelay()
        delay(duration)
        selectionState.setSelection(UpdateChannel.UNAVAILABLE)
    }
}
