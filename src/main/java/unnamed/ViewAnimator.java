/*
 * Base for animating a view. At construction it reads three durations through itc.f on the view's
 * context, passing 300, 150 and 100. It also keeps a single slot for a pending o61 animation.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

public abstract class ViewAnimator<V extends View> {
    public o61 pendingAnimation;
    /**
     * Cubic Bézier easing with control points (0.1, 0.1) and (0, 1), giving a quick start and a
     * long, slow settle.
     */
    public final TimeInterpolator interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
    public final V view;
    public final int longDuration;
    public final int mediumDuration;
    public final int shortDuration;

    public ViewAnimator(V view) {
        this.view = view;
        Context context = view.getContext();
        this.longDuration = itc.f(context, neg.L, 300);
        this.mediumDuration = itc.f(context, neg.P, 150);
        this.shortDuration = itc.f(context, neg.O, 100);
    }

    public float interpolate(float f) {
        return this.interpolator.getInterpolation(f);
    }

    /**
     * clearAnimation and consumeAnimation behave the same: each returns the pending animation,
     * null if there is none, and empties the slot.
     */
    public o61 clearAnimation() {
        o61 previous = this.pendingAnimation;
        this.pendingAnimation = null;
        return previous;
    }

    public o61 consumeAnimation() {
        o61 previous = this.pendingAnimation;
        this.pendingAnimation = null;
        return previous;
    }

    public void setAnimation(o61 animation) {
        this.pendingAnimation = animation;
    }

    /**
     * Stores the new animation and returns the one it replaced, or null if there was none.
     */
    public o61 replaceAnimation(o61 animation) {
        o61 previous = this.pendingAnimation;
        this.pendingAnimation = animation;
        return previous;
    }
}
