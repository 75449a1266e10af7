/*
 * A FrameLayout that, after passing each touch event to its children, sets the disallow-intercept
 * flag on itself and its ancestors, so they don't take over a gesture that runs inside it.
 */
package org.zenvevex.gamification.pushDialogs.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchEventInterceptorLayout extends FrameLayout {

    public TouchEventInterceptorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent event){
        boolean ret = super.dispatchTouchEvent(event);
        requestDisallowInterceptTouchEvent(true);
        return ret;
    }
}
