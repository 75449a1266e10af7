/*
 * Adapts Animation.AnimationListener to two callbacks: startAction runs when the animation starts
 * and endAction when it ends, while repeats are ignored. StepListRecyclerView.animateIn installs
 * it as its layout animation listener.
 */
package org.zenvevex.belrotro.addresspanel.ui.custom;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LayoutAnimationListener implements Animation.AnimationListener {

    private final Function0<Unit> startAction;
    private final Function0<Unit> endAction;

    public LayoutAnimationListener(final Function0<Unit> startAction, final Function0<Unit> endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.endAction.invoke();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        this.startAction.invoke();
    }
}
