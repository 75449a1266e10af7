/*
 * RecyclerView that keeps an isScrolling flag and filters which touch events it intercepts. The
 * object passed to n in the constructor overrides d to call setScrolling, which sets the flag from
 * each newState. onInterceptTouchEvent uses that flag and the stored down point. For action 0 it
 * records the point, and while scrolling it hands super an ACTION_UP copy instead. For action 2 it
 * reaches super only when lm.y() or lm.x() returns true, whichever is picked by the larger axis of
 * movement.
 */
package org.zenvevex.belrotro.home.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DefaultConstructorMarker;

public final class OrientationAwareRecyclerView extends RecyclerView {

    public float downX;
    public float downY;
    public boolean isScrolling;

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int i,
                                        DefaultConstructorMarker defaultConstructorMarker) {
        // The mask i picks which arguments to replace: bit 2 nulls attrs and bit 4 zeros
        // defStyleAttr. The two-argument constructor passes 4. Since 4 & 2 is 0, attrs is kept,
        // and since 4 & 4 is 4, defStyleAttr becomes 0.
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public OrientationAwareRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        n(new RecyclerView.v() {
            @Override
            public void d(RecyclerView recyclerView, int newState) {
                super.d(recyclerView, newState);
                // Any newState other than 0 counts as scrolling, and only 0 clears the flag.
                setScrolling(OrientationAwareRecyclerView.this, newState != 0);
            }
        });
    }

    public static final void setScrolling(OrientationAwareRecyclerView view, boolean scrolling) {
        view.isScrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        RecyclerView.q lm = getLayoutManager();
        if (lm == null) {
            return super.onInterceptTouchEvent(e);
        } else {
            int action = e.getActionMasked();

            boolean r0;
            switch (action) {
                case 0: {
                    downX = e.getX();
                    downY = e.getY();
                    // A touch-down during a scroll is passed on as ACTION_UP
                    if (isScrolling) {
                        // The copy keeps the coordinates of e and is recycled as soon as super
                        // returns.
                        MotionEvent cancelEvent = MotionEvent.obtain(e);
                        cancelEvent.setAction(MotionEvent.ACTION_UP);
                        boolean handled = super.onInterceptTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return handled;
                    }

                    break;
                }
            }

            switch (action) {
                case 0:
                    r0 = true;
                    break;
                case 2: {
                    // Intercept only if the layout manager can scroll along the dominant move axis
                    float dx = e.getX();
                    float dy = e.getY();
                    float xDiff = (float) Math.abs(dx - downX);
                    // Example: a down at (10, 10) and a move to (40, 20) give xDiff 30 and a y
                    // distance of 10, so lm.x() decides. A tie also goes to lm.x().
                    r0 = (float) Math.abs(dy - downY) > xDiff ? lm.y() : lm.x();
                    break;
                }
                default:
                    r0 = true;
            }

            // When r0 is false, super never sees the event and the view does not intercept it.
            return r0 ? super.onInterceptTouchEvent(e) : false;
        }
    }
}
