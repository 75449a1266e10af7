/*
 * Drives a set of target-based animations from one frame loop and exposes each animation's current
 * value as Compose state. Each TransitionAnimationState wraps a TargetBasedAnimation, and run()
 * launches a coroutine that turns frame times into scaled play times and feeds them to onFrame.
 * updateValues and addAnimation raise a shared pending flag, which keeps or brings back the loop
 * in composition. When the duration scale is zero, every animation snaps to its target and the
 * loop suspends until the scale turns positive, then restarts all animations.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

internal class InfiniteTransition(private val label: String) {
    private val animations = mutableVectorOf<TransitionAnimationState<*, *>>()
    /**
     * Snapshot state, so reading it in run() recomposes when animations are added or updated after
     * everything had finished, which brings the loop back.
     */
    private var animationsPending by mutableStateOf(false)

    // Long.MIN_VALUE means no frame time has been recorded yet
    private var playTimeNanos = Long.MIN_VALUE
    /**
     * Cleared by onFrame once every animation reports finished; with animationsPending it decides
     * whether run() keeps its LaunchedEffect in composition.
     */
    private var isRunning by mutableStateOf(true)

    val hasAnimations: Boolean
        get() = animationsPending

    private fun updateAnimationsPendingState(hasPendingAnimations: Boolean) {
        animationsPending = hasPendingAnimations
    }

    inner class TransitionAnimationState<T, V : AnimationVector>(
        initialValue: T,
        targetValue: T,
        val typeConverter: TwoWayConverter<T, V>,
        var animationSpec: FiniteAnimationSpec<T>,
        val label: String,
    ) : State<T> {
        var initialValue: T = initialValue
            private set

        var targetValue: T = targetValue
            private set

        private val _currentValue = mutableStateOf(initialValue)

        @Suppress("ShowingMemberInHiddenClass")
        override val value: T
            get() = _currentValue.value

        var isFinished = false
            private set
        private var startPending = false
        /**
         * Re-based to the first frame seen after a start is marked pending, so play time counts
         * from that frame rather than from the loop's start.
         */
        private var startTimeNanos = 0L
        private var animation: TargetBasedAnimation<T, V> =
            initAnimation(initialValue, targetValue, animationSpec)

        private fun initAnimation(
            initialValue: T,
            targetValue: T,
            animationSpec: FiniteAnimationSpec<T>,
        ): TargetBasedAnimation<T, V> {
            return TargetBasedAnimation(animationSpec, typeConverter, initialValue, targetValue)
        }

        fun markStartPending() {
            startPending = true
        }

        fun setCurrentValue(newValue: T) {
            _currentValue.value = newValue
        }

        fun setFinished(finished: Boolean) {
            isFinished = finished
        }

        fun animateToFrame(playTimeNanos: Long) {
            // Any animation consuming a frame clears the transition-wide pending flag, since the
            // loop is now demonstrably running.
            updateAnimationsPendingState(hasPendingAnimations = false)
            if (startPending) {
                startPending = false
                startTimeNanos = playTimeNanos
            }
            // E.g. a start marked pending at frame 1_000_000 and a later frame at 17_000_000 puts
            // the animation 16_000_000 ns in.
            val currentPlayTime = playTimeNanos - startTimeNanos
            setCurrentValue(animation.getValueFromNanos(currentPlayTime))
            setFinished(animation.isFinishedFromNanos(currentPlayTime))
        }

        fun snapToEnd() {
            setCurrentValue(animation.targetValue)
            // Re-arms the start, so a later positive duration scale replays from the first frame
            // it sees.
            markStartPending()
        }

        fun updateValues(initialValue: T, targetValue: T, animationSpec: FiniteAnimationSpec<T>) {
            this.initialValue = initialValue
            this.targetValue = targetValue
            this.animationSpec = animationSpec
            // The animation is rebuilt rather than retargeted; clearing isFinished and re-arming
            // the start makes onFrame advance it again from the next frame.
            animation = initAnimation(initialValue, targetValue, animationSpec)
            updateAnimationsPendingState(hasPendingAnimations = true)
            setFinished(false)
            markStartPending()
        }
    }

    /**
     * Advances only unfinished animations, and re-checks after advancing, so one that ends on this
     * frame already counts as finished when isRunning is set.
     */
    private fun onFrame(frameTime: Long) {
        var allFinished = true
        for (i in 0..< animations.size) {
            val anim = animations[i]
            if (!anim.isFinished) {
                anim.animateToFrame(frameTime)
            }
            if (!anim.isFinished) {
                allFinished = false
            }
        }

        isRunning = !allFinished
    }

    /**
     * Adds an [animation] to this [InfiniteTransition].
     */
    fun addAnimation(animation: TransitionAnimationState<*, *>) {
        // Raising the pending flag makes run() start or keep its loop even if all earlier
        // animations had finished.
        animations += animation
        updateAnimationsPendingState(hasPendingAnimations = true)
    }

    /**
     * Removes an [animation] from this [InfiniteTransition].
     */
    fun removeAnimation(animation: TransitionAnimationState<*, *>) {
        animations -= animation
    }

    @Suppress("ComposableNaming")
    @Composable
    fun run() {
        var startTime by remember { mutableStateOf<State<Long>?>(null) }

        if (isRunning || hasAnimations) {
            LaunchedEffect(this) {
                var durationScale = 1f
                while (true) {
                    withInfiniteAnimationFrameNanos {
                        // Falls back to the frame time when no startTime state is held.
                        val currentTime = startTime?.value ?: it
                        // Restart all animations on the first frame or when the duration scale changed
                        if (playTimeNanos == Long.MIN_VALUE ||
                            durationScale != coroutineContext.durationScale
                        ) {
                            playTimeNanos = it
                            // Resetting the base time and re-arming every start makes all
                            // animations replay from this frame.
                            animations.forEach { it.markStartPending() }
                            durationScale = coroutineContext.durationScale
                        }
                        if (durationScale == 0f) {
                            animations.forEach { it.snapToEnd() }
                        } else {
                            // Play time is elapsed nanos divided by the scale: 100_000_000 ns
                            // elapsed at scale 2 gives 50_000_000 ns of animation time.
                            onFrame(((currentTime - playTimeNanos) / durationScale).toLong())
                        }
                    }

                    // Animations are disabled: wait until the duration scale becomes positive again
                    if (durationScale == 0f) {
                        // Suspends until the scale rises above zero; the next frame then differs
                        // from the stored 0 scale and restarts every animation.
                        snapshotFlow { coroutineContext.durationScale }
                            .first { it > 0f }
                    }
                }
            }
        }
    }
}
