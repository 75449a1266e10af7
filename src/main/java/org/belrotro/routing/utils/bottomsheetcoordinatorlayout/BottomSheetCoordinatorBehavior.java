package org.belrotro.routing.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sheet behavior that stops an expanded sheet from being dragged while its app bar is fully
 * expanded and the finger is not moving down, so the content can scroll instead.
 */
public class BottomSheetCoordinatorBehavior extends BottomSheetInsetsBehavior<BottomSheetCoordinatorLayout> {
    public interface ScrollGuard{
        boolean isGuarded();
    }
    public ScrollGuard scrollGuard;
    public boolean interceptEnabled = true;
    public float lastTouchY; // MotionEvent.getY() of the last tracked touch, 0 when no touch is tracked
    public boolean movingDown; // the direction of finger movement

    public final Handler handler = new Handler(Looper.getMainLooper());

    public Runnable pendingStateUpdate;

    public BottomSheetCoordinatorBehavior() {
        super();
    }

    public BottomSheetCoordinatorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static BottomSheetCoordinatorBehavior behaviorOf(BottomSheetCoordinatorLayout bottomSheetCoordinatorLayout) {
        return (BottomSheetCoordinatorBehavior)
                ((CoordinatorLayout.LayoutParams) bottomSheetCoordinatorLayout.getLayoutParams()).getBehavior();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull BottomSheetCoordinatorLayout child, @NonNull MotionEvent event) {
        try {
            // When a scroll guard is set, it replaces interceptEnabled as the switch. Without the
            // switch on, or without an app bar, every event goes straight to super.onInterceptTouchEvent.
            if (scrollGuard!=null){
                if (!scrollGuard.isGuarded() || !child.hasAppBarLayout()) {
                    return super.onInterceptTouchEvent(parent, child, event);
                }
            }else {
                if (!interceptEnabled || !child.hasAppBarLayout()) {
                    return super.onInterceptTouchEvent(parent, child, event);
                }
            }

            // touches outside the sheet are left to the default handling
            if (!parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                return super.onInterceptTouchEvent(parent, child, event);
            }

            // Only touches inside the sheet are tracked, so movingDown reflects the current
            // gesture alone.
            trackTouch(event);

            if (child.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (!child.isAppBarCollapsed()) {
                    // the app bar is fully expanded
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // the sheet always sees the start of the touch
                        super.onInterceptTouchEvent(parent, child, event);
                        // super.onInterceptTouchEvent still sees the down event, but its result is dropped and false
                        // is returned.
                        return false;
                    }

                    if (movingDown) {
                        // the touch should cause the sheet to be draggable
                        return super.onInterceptTouchEvent(parent, child, event);
                    }

                    // prevent dragging so the content can scroll itself
                    return false;
                }

                // the app bar is collapsed; the sheet should be draggable, as in onTouchEvent.
                return super.onInterceptTouchEvent(parent, child, event);
            } else {
                // the sheet is in other states; the sheet should be draggable.
                return super.onInterceptTouchEvent(parent, child, event);
            }
        } catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Any exception is printed, and the event is reported as false.
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull BottomSheetCoordinatorLayout child, @NonNull MotionEvent event) {
        try {
            if (scrollGuard!=null){
                if (!scrollGuard.isGuarded() || !child.hasAppBarLayout()) {
                    return super.onTouchEvent(parent, child, event);
                }
            }else {
                if (!interceptEnabled || !child.hasAppBarLayout()) {
                    return super.onTouchEvent(parent, child, event);
                }
            }

            if (!parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                return super.onTouchEvent(parent, child, event);
            }

            // This must happen before the state checks, because the expanded branch reads
            // movingDown.
            trackTouch(event);

            if (child.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (child.isAppBarCollapsed() || movingDown) {
                    // let the sheet behavior handle the touch and move
                    // the sheet if it has to.
                    return super.onTouchEvent(parent, child, event);
                } else {
                    // prevent dragging so the content can scroll itself
                    return false;
                }
            } else {
                return super.onTouchEvent(parent, child, event);
            }
        } catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return false;
    }

    public void setScrollGuard(ScrollGuard scrollGuard) {
        this.scrollGuard = scrollGuard;
    }

    @Override
    public void setState(final int state) {
        setStateDelayed(state,false);
    }

    /**
     * Only the latest request runs, because an earlier pending runnable is removed first. Even
     * with immediate set, the change is posted with a 0 delay, so it never runs inside the caller.
     */
    public void setStateDelayed(final int state,boolean immediate){
        if (pendingStateUpdate!=null){
            handler.removeCallbacks(pendingStateUpdate);
        }
        pendingStateUpdate = () -> {
            // Hidability follows the target state: requesting STATE_HIDDEN turns it on, and any
            // other state turns it off. setHideable is called only when isHideable differs.
            final boolean hidable = state == STATE_HIDDEN;
            if (hidable != isHideable()) {
                setHideable(hidable);
            }
            // This calls super.setState, because calling this.setState would post the request again.
            BottomSheetCoordinatorBehavior.super.setState(state);
        };

        handler.postDelayed(pendingStateUpdate, immediate ? 0: 100);
    }
    /**
     * A lastTouchY of 0 means no touch is tracked. The first event after that only records its y
     * and leaves movingDown false.
     */
    public final void trackTouch(MotionEvent event) {
        // start tracking if no touch is being tracked yet
        if (lastTouchY == 0) {
            lastTouchY = event.getY();
            movingDown = false;
            return;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // reset everything
                movingDown = false;
                lastTouchY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float moveY = event.getY();
                // Screen y grows downward, so a y of 400 followed by 420 sets movingDown to true.
                // An equal y counts as not moving down.
                movingDown = moveY > lastTouchY;

                // track last y
                lastTouchY = moveY;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // fall-through
            case MotionEvent.ACTION_UP: {
                // reset everything
                movingDown = false;
                lastTouchY = 0;
                break;
            }
        }
    }
}
