package org.zenvevex.uikit.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Counts linearly from one whole value to another over a duration, telling the callbacks each
 * value and the end. A cancelled countdown does not report its end.
 */
public class CountdownAnimator {

    private final ValueAnimator animator;
    private boolean cancelled;

    public CountdownAnimator(int from, int to, long durationMillis, RxValueAnimatorCallbacks callbacks) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> callbacks.onValueUpdated((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled)
                    callbacks.onAnimationEnded();
            }
        });
    }

    public void start() {
        cancelled = false;
        animator.start();
    }

    public void cancel() {
        cancelled = true;
        animator.cancel();
    }
}
