package org.zenvevex.belrotro.explore.views.utils;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a list that scrolls along one axis from taking a drag that goes mostly along the other
 * axis, so a vertical list holding horizontal rows never scrolls diagonally.
 */
public class SingleScrollDirectionEnforcer extends RecyclerView.OnScrollListener
        implements RecyclerView.OnItemTouchListener {

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    private int dx;
    private int dy;

    public static void enforceSingleScrollDirection(RecyclerView recyclerView) {
        SingleScrollDirectionEnforcer enforcer = new SingleScrollDirectionEnforcer();
        recyclerView.addOnItemTouchListener(enforcer);
        recyclerView.addOnScrollListener(enforcer);
    }

    /**
     * Only records where the drag started and how far it went; the touch itself is never taken.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = event.getPointerId(0);
                initialTouchX = Math.round(event.getX());
                initialTouchY = Math.round(event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                int actionIndex = event.getActionIndex();
                scrollPointerId = event.getPointerId(actionIndex);
                initialTouchX = Math.round(event.getX(actionIndex));
                initialTouchY = Math.round(event.getY(actionIndex));
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(scrollPointerId);
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = Math.round(event.getX(index)) - initialTouchX;
                    dy = Math.round(event.getY(index)) - initialTouchY;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * When a drag starts, it is stopped if it runs more across the list's axis than along it.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int oldState = scrollState;
        scrollState = newState;
        if (oldState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        boolean canScrollVertically = layoutManager.canScrollVertically();
        if (canScrollHorizontally == canScrollVertically) {
            return;
        }
        if ((canScrollHorizontally && Math.abs(dy) > Math.abs(dx))
                || (canScrollVertically && Math.abs(dx) > Math.abs(dy))) {
            recyclerView.stopScroll();
        }
    }
}
