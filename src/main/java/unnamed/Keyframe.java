/*
 * Describes one segment of an animated value: a start and end value, the frames where the segment
 * begins and ends, and up to three interpolators. Progress positions come lazily from the owning
 * LottieComposition and are cached in startProgress and endProgress; without a composition the
 * segment covers progress 0 to 1. Typed start and end values are unboxed once and cached behind
 * sentinel numbers, and containsProgress uses both progress getters to decide whether a progress
 * falls inside the segment.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import com.airbnb.lottie.LottieComposition;

/**
 * A keyframe with start and end values, start and end frames and optional interpolators.
 */
public class Keyframe<T> {
    public final LottieComposition composition;

    public PointF pathControlPoint1;

    public PointF pathControlPoint2;


    public final T startValue;

    public T endValue;

    public final Interpolator interpolator;

    public final Interpolator xInterpolator;

    public final Interpolator yInterpolator;

    public final float startFrame;

    public Float endFrame;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks the progress as not yet computed;
     * getStartProgress and getEndProgress fill it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;


    public float endProgress = Float.MIN_VALUE;

    /**
     * Value-only constructors leave composition null, so the progress getters never read the frame
     * bounds set here and return 0 and 1 instead.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.pathControlPoint1 = null;
        this.pathControlPoint2 = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.pathControlPoint1 = null;
        this.pathControlPoint2 = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.pathControlPoint1 = null;
        this.pathControlPoint2 = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.pathControlPoint1 = null;
        this.pathControlPoint2 = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.pathControlPoint1 = null;
        this.pathControlPoint2 = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // With a composition start of 0 and 60 duration frames, a startFrame of 15 gives (15 - 0)
        // / 60 = 0.25.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {

            // A null endFrame means the segment runs to the end, so progress is 1 whatever
            // startFrame is.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the segment's length in progress to the start progress: with the values
                // above and an endFrame of 45, 0.25 + 30 / 60 = 0.75.
                float durationFrames = endFrame - startFrame;
                double durationProgress = (double) durationFrames / composition.getDurationFrames();
                endProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return endProgress;
    }

    /**
     * @return Whether no interpolator is set.
     */
    public boolean isHold() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    // the sentinel values mark a cached value as not read yet
    public float cachedStartValueFloat = -3.9876458E06F;
    public float cachedEndValueFloat = -3.9876458E06F;
    public int cachedStartValueInt = 784923401;
    public int cachedEndValueInt = 784923401;

    public float getStartValueFloat() {
        if (cachedStartValueFloat == -3.9876458E06F) {
            // The cast unboxes, so startValue must be a non-null Float here; any other type throws
            // ClassCastException and null throws NullPointerException. If the value equals the
            // sentinel, it is read again on each call and gives the same result.
            cachedStartValueFloat = (Float) startValue;
        }
        return cachedStartValueFloat;
    }

    public float getEndValueFloat() {
        if (cachedEndValueFloat == -3.9876458E06F) {
            cachedEndValueFloat = (Float) endValue;
        }
        return cachedEndValueFloat;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == 784923401) {
            // The same unboxing rule applies with Integer; the int getters and the float getters
            // keep separate caches.
            cachedStartValueInt = (Integer) startValue;
        }
        return cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == 784923401) {
            cachedEndValueInt = (Integer) endValue;
        }
        return cachedEndValueInt;
    }

    /**
     * Whether the progress lies within this keyframe's range.
     */
    public boolean containsProgress(float progress) {
        // The range is half-open: with start 0.25 and end 0.75, 0.25 is inside and 0.75 is
        // outside. For a keyframe without a composition the range is 0 up to but not including 1.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public Keyframe<T> withValues(T newStartValue, T newEndValue) {
        // Builds through the two-value constructor, so the copy drops the composition,
        // interpolators and frames and spans progress 0 to 1.
        return new Keyframe<>(newStartValue, newEndValue);
    }

    @Override
    public String toString() {
        // Leaves out xInterpolator, yInterpolator and the path control points.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame +
                ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
