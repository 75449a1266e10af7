package unnamed

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.coroutineContext

/**
 * Same as [withFrameNanos], but runs through the [InfiniteAnimationPolicy] of the current
 * coroutine context when one is present.
 *
 * @see withFrameNanos
 */
public suspend fun <R> withInfiniteAnimationFrameNanos(
    onFrame: (frameTimeNanos: Long) -> R
): R {
    // With no policy in the context, this behaves exactly as withFrameNanos.
    val policy = coroutineContext[InfiniteAnimationPolicy.Key]
        ?: return withFrameNanos(onFrame)

    // The policy wraps the frame wait and decides how it proceeds.
    return policy.onInfiniteOperation { withFrameNanos(onFrame) }
}
