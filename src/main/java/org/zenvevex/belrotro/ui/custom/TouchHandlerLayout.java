/*
 * A FrameLayout that tells an optional listener when a touch on it starts and when it ends or is
 * cancelled, and stops its parents from taking over the gesture.
 */
package org.zenvevex.belrotro.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchHandlerLayout extends FrameLayout {

    public TouchActionListener listener;

    public TouchHandlerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TouchActionListener {
        void onRelease();

        void onPress();
    }

    public void setActionListener(TouchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Asking the parents not to intercept keeps a scrolling ancestor from claiming the
        // gesture, while returning false still lets child views receive the events.
        requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP so the listener always gets a release, even when the
            // gesture is aborted.
            case MotionEvent.ACTION_CANCEL:
                if (null != listener) {
                    listener.onRelease();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (null != listener) {
                    listener.onPress();
                }
                // Returning true on DOWN makes later events, such as UP, come to this view.
                return true;
        }

        return false;
    }

}
