/*
 * Makes a text cursor blink by switching an observable alpha between 1 and 0 every 500 ms inside a
 * coroutine. Each call to snapToVisibleAndAnimate takes the stored job out and launches a new one.
 * The new job cancels and joins the earlier job, then shows the cursor. The call suspends until
 * its job is cancelled, and alpha then falls back to 0.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CursorAnimationState(
    val enabled: Boolean,
) {
    /**
     * Compose state, so anything reading alpha recomposes on each change.
     */
    var alpha by mutableFloatStateOf(0f)
        private set
    private val blinkJob = AtomicReference<Job?>(null)

    suspend fun snapToVisibleAndAnimate() {
        coroutineScope {
            val previousJob = blinkJob.getAndSet(null)
            blinkJob.compareAndSet(
                null,
                launch {
                    try {
                        // Cancels the earlier job and waits for it to end, so its finally block
                        // cannot hide the cursor after this one shows it.
                        previousJob?.cancelAndJoin()
                        alpha = 1f
                        // With blinking off, the cursor stays visible until the job is cancelled.
                        if (!enabled) {
                            // blink disabled
                            awaitCancellation()
                        }
                        // The first visible phase lasts 500 ms before the first hide.
                        delay(500)
                        while (true) {
                            alpha = 0f
                            delay(500)
                            alpha = 1f
                            delay(500)
                        }
                    } finally {
                        // Runs on cancellation as well, so a stopped cursor is left hidden.
                        alpha = 0f
                    }
                },
            )
        }
    }
}
