/*
 * Drives an indeterminate circular progress arc from one repeating animator whose fraction runs 0
 * to 1 over a 6000 ms cycle (scaled by durationScale). Each frame turns that fraction into
 * milliseconds, then derives the arc's rotation, sweep and blended color from fixed windows inside
 * the cycle. A second, 500 ms animator shrinks the sweep to nothing and then stops rotation and
 * notifies the callback. Call start or prepare before restartIfVisible: that method does nothing
 * until ensureAnimators has created the animators. Only drawer 0 is ever read or written.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Property;

public final class CircularIndeterminateAnimatorDelegate extends IndicatorAnimator<ObjectAnimator> {
    /**
     * Window starts in ms within the 6000 ms cycle: four evenly spaced steps, each adding rotation
     * and a color change.
     */
    public static final int[] SEGMENT_OFFSETS = {0, 1500, 3000, 4500};
    /**
     * Smallest and largest sweep, as fractions passed to the drawer, that the arc cycles between.
     */
    public static final float[] TRIM_RANGE = {0.1f, 0.87f};
    public static final TimeInterpolator INTERPOLATOR = Interpolators.STANDARD;
    /**
     * Routes the animator's value through setAnimationFraction, so every frame recomputes the arc
     * and color and invalidates the drawable.
     */
    public static final Property<CircularIndeterminateAnimatorDelegate, Float> ANIMATION_FRACTION = new Property<CircularIndeterminateAnimatorDelegate, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(CircularIndeterminateAnimatorDelegate delegate) {
            return Float.valueOf(delegate.getFraction());
        }

        @Override
        public void set(CircularIndeterminateAnimatorDelegate delegate, Float f) {
            delegate.setAnimationFraction(f.floatValue());
        }
    };
    /**
     * The setter only stores the value; its effect appears on the next rotation frame, when
     * updateArcs reads it.
     */
    public static final Property<CircularIndeterminateAnimatorDelegate, Float> COMPLETE_END_FRACTION = new Property<CircularIndeterminateAnimatorDelegate, Float>(Float.class, "completeEndFraction") {
        @Override
        public Float get(CircularIndeterminateAnimatorDelegate delegate) {
            return Float.valueOf(delegate.getCompleteFraction());
        }

        @Override
        public void set(CircularIndeterminateAnimatorDelegate delegate, Float f) {
            delegate.setCompleteFraction(f.floatValue());
        }
    };
    public ObjectAnimator completeAnimator;
    public float fraction;
    public final TimeInterpolator interpolator;
    public ObjectAnimator rotationAnimator;

    public float completeFraction;
    public final IndicatorSpec spec;
    /**
     * Offset into spec.colors for the first color step; advanced by four on every repeat of the
     * rotation animator.
     */
    public int rotationIndex = 0;

    public AnimationCallbackHolder callback = null;

    public CircularIndeterminateAnimatorDelegate(Context context, CircularIndicatorSpec circularIndicatorSpec) {
        super(1);
        this.spec = circularIndicatorSpec;
        this.interpolator = InterpolatorResolver.resolve(context, ThemeAttrs.MOTION_INTERPOLATOR, INTERPOLATOR);
    }

    private float getFraction() {
        return this.fraction;
    }

    public void setAnimationFraction(float f) {
        this.fraction = f;
        // Example: a fraction of 0.25 gives 1500 ms into the cycle, the start of the second
        // rotation step.
        int i = (int) (f * 6000.0f);
        updateArcs(i);
        updateColor(i);
        this.drawable.invalidateSelf();
    }

    private float getCompleteFraction() {
        return this.completeFraction;
    }

    private void setCompleteFraction(float f) {
        this.completeFraction = f;
    }

    @Override
    public void prepare() {
        // Re-applies durations because durationScale may have changed since the animators were
        // created.
        updateDurations();
        resetState();
    }

    @Override
    public void setAnimatorListener(AnimationCallbackHolder animationCallbackHolder) {
        this.callback = animationCallbackHolder;
    }

    @Override
    public void start() {
        ensureAnimators();
        resetState();
        // Only the rotation animator starts here; the completion animator is started later by
        // restartIfVisible.
        this.rotationAnimator.start();
    }

    @Override
    public void stop() {
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public void clearCallback() {
        this.callback = null;
    }

    public void resetState() {
        this.rotationIndex = 0;
        this.drawers.get(0).color = this.spec.colors[0];
        // Zero disables the sweep scaling in updateArcs.
        setCompleteFraction(0.0f);
    }

    private void ensureAnimators() {
        if (this.rotationAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.rotationAnimator = animator;
            animator.setDuration((long) (this.spec.durationScale * 6000.0f));
            // A null interpolator makes the animator linear; easing is applied per window in
            // updateArcs and updateColor instead.
            this.rotationAnimator.setInterpolator(null);
            // -1 repeats forever; rotation ends only through stop.
            this.rotationAnimator.setRepeatCount(-1);
            this.rotationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                    CircularIndeterminateAnimatorDelegate delegate = CircularIndeterminateAnimatorDelegate.this;
                    // Moving on by four keeps colors continuous: with 3 colors, one cycle blends
                    // 0→1, 1→2, 2→0 and 0→1. The index then becomes (0+4)%3 = 1, so the next cycle
                    // starts from the color the last one ended on.
                    CircularIndeterminateAnimatorDelegate.setRotationIndex(delegate, (CircularIndeterminateAnimatorDelegate.getRotationIndex(delegate) + CircularIndeterminateAnimatorDelegate.getSegmentOffsets().length) % CircularIndeterminateAnimatorDelegate.getSpec(CircularIndeterminateAnimatorDelegate.this).colors.length);
                }
            });
        }
        if (this.completeAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0.0f, 1.0f);
            this.completeAnimator = animator;
            animator.setDuration((long) (this.spec.durationScale * 500.0f));
            this.completeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Rotation must be cancelled before the callback runs, because the arc is
                    // fully collapsed once completeFraction reaches 1.
                    CircularIndeterminateAnimatorDelegate.this.stop();
                    AnimationCallbackHolder animationCallbackHolder = CircularIndeterminateAnimatorDelegate.this.callback;
                    if (animationCallbackHolder != null) {
                        animationCallbackHolder.onAnimationEnd2(CircularIndeterminateAnimatorDelegate.this.drawable);
                    }
                }
            });
        }
    }

    private void updateDurations() {
        ensureAnimators();
        this.rotationAnimator.setDuration((long) (this.spec.durationScale * 6000.0f));
        this.completeAnimator.setDuration((long) (this.spec.durationScale * 500.0f));
    }

    @Override
    public void restartIfVisible() {
        // A null animator means start or prepare never ran. A running one means completion is
        // already in progress, and restarting it would reset the shrink.
        if (this.completeAnimator == null || this.completeAnimator.isRunning()) {
            return;
        }
        if (this.drawable.isVisible()) {
            this.completeAnimator.start();
        } else {
            // A hidden drawable skips the collapse animation and stops at once, and the callback
            // is not notified in that case.
            stop();
        }
    }

    private void updateArcs(int i) {
        IndicatorDrawer.Segment segment = this.drawers.get(0);
        // 1080 degrees per cycle, so the base rotation makes three full turns every 6000 ms.
        float f = this.fraction * 1080.0f;
        float rotationOffset = 0.0f;
        for (int offset : SEGMENT_OFFSETS) {
            // Each of the four 500 ms windows adds the interpolated value times 90. When the
            // interpolator ends at 1, a cycle adds a further 360 degrees in four eased jumps.
            rotationOffset += this.interpolator.getInterpolation(getSegmentFraction(i, offset, 500)) * 90.0f;
        }
        segment.rotation = f + rotationOffset;
        // Expansion over the first 3000 ms minus collapse over the next 3000 ms. The arc therefore
        // grows toward the upper end of TRIM_RANGE, then shrinks back toward the lower end.
        float trimFraction = this.interpolator.getInterpolation(getSegmentFraction(i, 0, 3000)) - this.interpolator.getInterpolation(getSegmentFraction(i, 3000, 3000));
        segment.startAngle = 0.0f;
        float[] trimRange = TRIM_RANGE;
        segment.sweepAngle = MathUtils.lerp(trimRange[0], trimRange[1], trimFraction);
        if (this.completeFraction > 0.0f) {
            // Example: a completeFraction of 0.25 leaves 75% of the normal sweep, and 1.0 leaves
            // none.
            segment.sweepAngle = (1.0f - this.completeFraction) * segment.sweepAngle;
        }
    }

    private void updateColor(int i) {
        for (int segmentIndex = 0; segmentIndex < SEGMENT_OFFSETS.length; segmentIndex++) {
            float segmentFraction = getSegmentFraction(i, SEGMENT_OFFSETS[segmentIndex], 100);
            // The first 100 ms window holding the current time wins. Outside all four windows the
            // color stays at the last blended value.
            if (segmentFraction >= 0.0f && segmentFraction <= 1.0f) {
                // Example: with 3 colors, a rotationIndex of 1 and segment 2, colorIndex is 0, so
                // the blend runs from colors[0] to colors[1].
                int colorIndex = (this.rotationIndex + segmentIndex) % this.spec.colors.length;
                this.drawers.get(0).color = ColorEvaluators.getInstance().evaluate(this.interpolator.getInterpolation(segmentFraction), Integer.valueOf(this.spec.colors[colorIndex]), Integer.valueOf(this.spec.colors[(colorIndex + 1) % this.spec.colors.length]));
                return;
            }
        }
    }

    public static int getRotationIndex(CircularIndeterminateAnimatorDelegate delegate) {
        return delegate.rotationIndex;
    }

    public static int setRotationIndex(CircularIndeterminateAnimatorDelegate delegate, int i) {
        delegate.rotationIndex = i;
        return i;
    }

    public static IndicatorSpec getSpec(CircularIndeterminateAnimatorDelegate delegate) {
        return delegate.spec;
    }

    public static int[] getSegmentOffsets() {
        return SEGMENT_OFFSETS;
    }
}
