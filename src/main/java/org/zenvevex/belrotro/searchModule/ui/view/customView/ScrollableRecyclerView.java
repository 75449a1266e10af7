/*
 * RecyclerView that claims horizontal drags from its parent by remembering where each gesture went
 * down and comparing later moves against it.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableRecyclerView extends RecyclerView {

    public float downX,downY;

    public ScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                downX = ev.getX();
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // For example, a down at (100, 100) and a move to (160, 120) give 60 horizontal
                // against 20 vertical, so the parent is told not to intercept; both directions
                // have the same effect.
                if (Math.abs(downX - ev.getX()) > Math.abs(downY - ev.getY())) {
                    if (downX < ev.getX()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (downX > ev.getX()) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
