/*
 * Ends one item's fade in a staggered sequence. When the animator ends, it runs lastPosAction if
 * this item sits at lastPos and firstPosAction if it sits at firstPos. Both run when the two
 * positions match, and neither runs for positions in between. StepListRecyclerView.animateOut
 * attaches one listener per faded item.
 */
package org.zenvevex.belrotro.addresspanel.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StepAnimatorListener extends AnimatorListenerAdapter {

    private final int currentPos;
    private final int lastPos;
    private final Function0<Unit> lastPosAction;
    private final int firstPos;
    private final Function0<Unit> firstPosAction;

    public StepAnimatorListener(final int currentPos, final int lastPos, final Function0<Unit> lastPosAction, final int firstPos, final Function0<Unit> firstPosAction) {
        this.currentPos = currentPos;
        this.lastPos = lastPos;
        this.lastPosAction = lastPosAction;
        this.firstPos = firstPos;
        this.firstPosAction = firstPosAction;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        if (currentPos == lastPos) {
            lastPosAction.invoke();
        }

        if (currentPos == firstPos) {
            firstPosAction.invoke();
        }
    }
}
