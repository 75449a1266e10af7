/*
 * A RecyclerView with a staggered fade-out and a layout-animation entrance. animateOut fades the
 * visible items with ViewPropertyAnimators recorded in pendingAnimators and reports through
 * StepAnimatorListener. animateIn replays the layout animation and reports through
 * LayoutAnimationListener. Both first call clearPendingAnimations, so a new call stops what the
 * previous one left running without firing its callbacks.
 */
package org.zenvevex.belrotro.addresspanel.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StepListRecyclerView extends RecyclerView {

    public StepListRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepListRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the animators started by animateOut so clearPendingAnimations can stop them; it is
     * emptied there.
     */
    public final List<ViewPropertyAnimator> pendingAnimators = new ArrayList<ViewPropertyAnimator>();

    public final void clearPendingAnimations() {
        for (final ViewPropertyAnimator animator : pendingAnimators) {
            try {
                // The listener is removed before cancel because ViewPropertyAnimator.cancel
                // notifies its listener that the animation ended, which would run an earlier
                // call's callbacks.
                animator.setListener(null);
                animator.cancel();
            } catch (final Throwable ignore) {
            }
        }
        pendingAnimators.clear();
        clearAnimation();
        stopNestedScroll();
        stopScroll();
        getRecycledViewPool().clear();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

    }


    public void animateOut(final Function0<Unit> onAnimationEnd, final Function0<Unit> onLastItemAnimationsEnd) {
        final Function0<Unit> onFirstItemAnimationsEnd = onAnimationEnd;
        clearPendingAnimations();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (getChildCount() == 0) {
            // With no children there is nothing to fade, so both callbacks run at once,
            // onAnimationEnd first.
            onFirstItemAnimationsEnd.invoke();
            onLastItemAnimationsEnd.invoke();
            return;
        }

        final int firstPos = layoutManager.findFirstVisibleItemPosition();
        final int lastPos = layoutManager.findLastVisibleItemPosition();
        // Fade out from the last visible item up to the first one, each one a bit later.
        for (int i = lastPos; i >= firstPos; i--) {
            final RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                final View view = viewHolder.itemView;
                view.setAlpha(1.0f);
                final ViewPropertyAnimator animator = view.animate();
                pendingAnimators.add(animator);
                animator
                        .alpha(0)
                        .setDuration(100)
                        .setStartDelay((lastPos - i) * 50)
                        .start();
                // The last visible item finishes first and runs onAnimationEnd; the first visible
                // item finishes last and runs onLastItemAnimationsEnd. With a single visible item,
                // both run from the same listener.
                animator.setListener(new StepAnimatorListener(i, lastPos, onFirstItemAnimationsEnd, firstPos, onLastItemAnimationsEnd));
            }
        }
    }


    public void animateIn(final Function0<Unit> onAnimationStart, final Function0<Unit> onAnimationEnd) {
        clearPendingAnimations();
        final LayoutAnimationListener layoutAnimationListener = new LayoutAnimationListener(onAnimationStart, onAnimationEnd);
        setLayoutAnimationListener(layoutAnimationListener);
        // Setting the same adapter again makes the list lay out its items anew, which gives
        // scheduleLayoutAnimation fresh children to animate on the next layout.
        setAdapter(getAdapter());
        scheduleLayoutAnimation();
    }

}
