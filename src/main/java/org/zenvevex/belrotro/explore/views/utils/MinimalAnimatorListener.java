/*
 * Adapts both the Animator and the view Animation listener interfaces to one end callback,
 * ignoring start, cancel and repeat events.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.animation.Animator;
import android.view.animation.Animation;

public class MinimalAnimatorListener implements Animator.AnimatorListener, Animation.AnimationListener {

    private final AnimationEndCallback callback;
    /**
     * Shared by both listener kinds, so the callback fires at most once until reset, even if the
     * end is reported twice.
     */
    private boolean finishDispatched;

    public MinimalAnimatorListener(AnimationEndCallback canvasActionListener) {
        this.callback = canvasActionListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!finishDispatched) {
            callback.finished();
        }
        finishDispatched = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Call this before reusing the listener for another run; otherwise the next end is not
     * reported.
     */
    public void reset() {
        finishDispatched = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!finishDispatched) {
            callback.finished();
        }
        finishDispatched = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
