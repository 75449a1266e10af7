/*
 * Repeats a keyframes animation forever. wrapTime shifts the play time in nanoseconds by the start
 * offset and folds it into a single iteration: in Restart mode each period starts over, and
 * otherwise odd-numbered periods run backwards. The keyframes spec then computes the value and
 * velocity at the folded time.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RepeatingAnimation<V extends AnimationVector> implements RepeatingSpec<V> {
    public final KeyframesSpec<V> keyframes;
    public final RepeatMode mode;
    public final long period;
    public final long offset;

    public RepeatingAnimation(KeyframesSpec<V> keyframes, RepeatMode repeatMode, long initialStartOffset) {
        this.keyframes = keyframes;
        this.mode = repeatMode;
        // The period is delay plus duration, converted from milliseconds to nanoseconds. For
        // example, a 100 ms delay and a 400 ms duration give 500,000,000 ns.
        this.period = (this.keyframes.getDelayMillis() + this.keyframes.getDurationMillis()) * 1000000L;
        this.offset = initialStartOffset * 1000000L;
    }

    public RepeatingAnimation(KeyframesSpec keyframes, RepeatMode repeatMode, long initialStartOffset, DefaultConstructorMarker marker) {
        this(keyframes, repeatMode, initialStartOffset);
    }

    public final long wrapTime(long j) {
        long j2 = this.offset;
        // Any time at or before the start, after adding the offset, is pinned to the first frame
        // at 0.
        if (j + j2 <= 0) {
            return 0L;
        }
        long j3 = j2 + j;
        long j4 = this.period;
        long j5 = j3 / j4;
        // Restart mode and even iterations take the remainder: with period 500 and shifted time
        // 1200, the iteration is 2 and the result is 200. Otherwise iteration 1 runs backwards, so
        // shifted time 700 gives (1 + 1) * 500 - 700 = 300.
        if (this.mode == RepeatMode.Restart || j5 % 2 == 0) {
            Long.signum(j5);
            return j3 - (j5 * j4);
        }
        return ((j5 + 1) * j4) - j3;
    }

    public final V mirrorValue(long j, V v, V v2, V v3) {
        long j2 = this.offset;
        long j3 = this.period;
        // Once the shifted time passes one period, the initial velocity passed on becomes the
        // keyframes' own velocity at time period minus offset. Before that, the caller's velocity
        // argument is used unchanged.
        return j + j2 > j3 ? this.keyframes.velocityFromNanos(j3 - j2, v, v3, v2) : v2;
    }

    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public AnimationVector endVelocity(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return MergeOperations.mergeThree(this, animationVector, animationVector2, animationVector3);
    }

    @Override
    public long durationNanos(V initialValue, V targetValue, V initialVelocity) {
        // Always returns Long.MAX_VALUE, consistent with isInfinite, so callers never get a finite
        // end time.
        return Long.MAX_VALUE;
    }

    @Override
    public V valueFromNanos(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long wrappedPlayTime = wrapTime(playTimeNanos);
        V mirroredTarget = mirrorValue(playTimeNanos, initialValue, initialVelocity, targetValue);
        return keyframes.valueFromNanos(wrappedPlayTime, initialValue, targetValue, mirroredTarget);
    }

    @Override
    public V velocityFromNanos(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long wrappedPlayTime = wrapTime(playTimeNanos);
        V mirroredTarget = mirrorValue(playTimeNanos, initialValue, initialVelocity, targetValue);
        return keyframes.velocityFromNanos(wrappedPlayTime, initialValue, targetValue, mirroredTarget);
    }
}
