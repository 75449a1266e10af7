@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the coroutine indefinitely. Only cancellation may resume it.
 */
suspend fun awaitCancellation(): Nothing {
    // The block never resumes the continuation.
    suspendCancellableCoroutine<Nothing> { }
}

public suspend fun delay(timeMillis: Long) {
    // Zero or negative values return without suspending.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // if timeMillis is Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // The continuation is resumed by the scheduler; cancellation resumes it earlier.
            cont.context.findDelayExecutor().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

public suspend fun delayDuration(duration: Duration): Unit = delay(duration.toDelayMillis())

// Rounds positive durations up to whole milliseconds; other durations give no delay
internal fun Duration.toDelayMillis(): Long = when (isPositive()) {
    // Adding just under 1 ms rounds up: 1 ns gives 1, 1.5 ms gives 2, and exactly 2 ms stays 2.
    true -> plus(999_999L.nanoseconds).inWholeMilliseconds
    false -> 0L
}

/**
 * Finds the delay executor of the context's [ContinuationInterceptor].
 * Falls back to [DefaultDelay] if the interceptor is no [Delay].
 */
internal fun CoroutineContext.findDelayExecutor(): Delay {
    var result: Delay? = null
    val interceptor = get(ContinuationInterceptor)
    if (interceptor is Delay) result = interceptor

    return result ?: DefaultDelay
}
