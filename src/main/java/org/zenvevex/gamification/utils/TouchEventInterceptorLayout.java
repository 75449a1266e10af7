/*
 * A FrameLayout that dispatches each touch event to its children as usual and then asks its
 * ancestors not to intercept touches.
 */
package org.zenvevex.gamification.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchEventInterceptorLayout extends FrameLayout {

    public TouchEventInterceptorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch runs first and its result is returned unchanged. The disallow request is
        // repeated on every event because a ViewGroup clears that flag when a new gesture starts
        // with ACTION_DOWN.
        boolean handleResult = super.dispatchTouchEvent(ev);
        // Keep parents from intercepting touches meant for this layout
        requestDisallowInterceptTouchEvent(true);
        return handleResult;
    }
}
