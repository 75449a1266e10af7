/*
 * Wraps another StyleSet clock so frame requests can be held back: withFrameNanos awaits
 * pauseGate, which pause and resume control, before forwarding the callback to the wrapped clock.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class PausableFrameClock(private val frameClock: StyleSet) : StyleSet {
    private val pauseGate = PauseGate()

    fun pause() {
        pauseGate.pause()
    }

    fun resume() {
        pauseGate.resume()
    }

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        // Suspends while paused, then forwards to the wrapped clock.
        pauseGate.await()
        return frameClock.withFrameNanos(onFrame)
    }

    override val key: CoroutineContext.Key<*>
        get() = StyleProvider.getDefaultStyle(this)
}
