package org.zenvevex.belrotro.mainPage.tabs.map.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A RecyclerView that passes a touch move on to its parent when the move runs mostly along an axis
 * the layout manager cannot scroll.
 */
public final class OrientationAwareRecyclerView extends RecyclerView {
    public float downX;
    public float downY;
    public boolean isScrolling;

    public OrientationAwareRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        boolean shouldIntercept = true;
        if (layoutManager == null) {
            return super.onInterceptTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Every action other than a down or a move keeps shouldIntercept
        // true and goes to the base class.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                // Deltas are measured from the last down. For example, a down at (100,100) and a
                // move to (110,140) give deltaX 10 and deltaY 40, so the vertical check decides.
                // Equal deltas fall to the horizontal check.
                float deltaX = Math.abs(x - this.downX);
                float deltaY = Math.abs(y - this.downY);
                // Intercept only moves along a direction the layout manager can scroll
                if (deltaY > deltaX) {
                    shouldIntercept = layoutManager.canScrollVertically();
                } else {
                    shouldIntercept = layoutManager.canScrollHorizontally();
                }
            }
            if (shouldIntercept) {
                return super.onInterceptTouchEvent(event);
            }
            return false;
        }
        // Recorded before anything else, so it is the origin for every move that follows.
        this.downX = event.getX();
        this.downY = event.getY();
        // While a scroll is still in progress, the base class is given a copy of the down with its
        // action set to ACTION_UP instead of the real down.
        if (this.isScrolling) {
            MotionEvent clientEvent = MotionEvent.obtain(event);
            clientEvent.setAction(MotionEvent.ACTION_UP);
            boolean result = super.onInterceptTouchEvent(clientEvent);
            clientEvent.recycle();
            return result;
        }
        if (shouldIntercept) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0. The
        // two-argument constructor passes 4, so it always uses style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public OrientationAwareRecyclerView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than SCROLL_STATE_IDLE counts as scrolling, including
                // settling after a fling.
                setScrolling(OrientationAwareRecyclerView.this, newState != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    public static final void setScrolling(OrientationAwareRecyclerView view, boolean value) {
        view.isScrolling = value;
    }
}
