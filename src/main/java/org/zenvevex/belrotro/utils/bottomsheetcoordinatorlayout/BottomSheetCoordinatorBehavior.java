/*
 * Filters the touch events that reach a SheetCoordinatorLayout sheet before passing them to the
 * base o and H methods. Events are filtered only when interception is on, the child reports an app
 * bar, the touch lies inside the child, the sheet is STATE_EXPANDED and the app bar is not
 * expanded. In that case only events that trackTouch marks as a downward move reach the base, and
 * the rest return false. Both methods update the same lastTouchY and isDraggingDown, and any
 * Exception ends in a false return.
 */
package org.zenvevex.belrotro.utils.bottomsheetcoordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.zenvevex.belrotro.logger.Logger;
import unnamed.SheetCoordinatorLayout;

public class BottomSheetCoordinatorBehavior extends BottomSheetInsetsBehavior<SheetCoordinatorLayout> {

    /**
     * 0 means no gesture is being tracked, so trackTouch only stores the next event's y, whatever
     * its action.
     */
    public float lastTouchY;
    public boolean isDraggingDown;
    public boolean interceptEnabled = true;

    public BottomSheetCoordinatorBehavior() {
    }

    /**
     * Example: a down at y=100 stores 100; a move to 130 sets isDraggingDown and stores 130; a
     * move to 120 clears it; an up or cancel resets lastTouchY to 0.
     */
    private void trackTouch(MotionEvent motionEvent) {
        if (lastTouchY == 0) {
            lastTouchY = motionEvent.getY();
            isDraggingDown = false;
            return;
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = motionEvent.getY();
                isDraggingDown = false;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDraggingDown = false;
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = motionEvent.getY();
                // An equal y counts as not dragging down, so a pause in a drag stops events from
                // reaching the base.
                if (y > lastTouchY) {
                    isDraggingDown = true;
                } else {
                    isDraggingDown = false;
                }
                lastTouchY = y;
            }
            break;
        }
    }

    public BottomSheetCoordinatorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean o(CoordinatorLayout parent, SheetCoordinatorLayout child, MotionEvent event) {
        try {
            if (!interceptEnabled || !child.isAppBarFound()) {
                return super.o(parent, child, event);
            }
            // Touches outside the sheet skip trackTouch, so they leave the drag state unchanged.
            if (!parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                return super.o(parent, child, event);
            }
            trackTouch(event);
            if (child.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (!child.isAppBarExpanded()) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // Let the behavior see the down event without intercepting it.
                        super.o(parent, child, event);
                        return false;
                    }
                    // Upward or still moves return false without reaching the base.
                    if (isDraggingDown) {
                        return super.o(parent, child, event);
                    }
                    return false;
                }
                // With the app bar expanded, events go straight to the base.
                return super.o(parent, child, event);
            } else {
                return super.o(parent, child, event);
            }
        } catch (IllegalArgumentException e) {
            Logger.d(e);
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

    @Override
    public boolean H(CoordinatorLayout parent, SheetCoordinatorLayout child, MotionEvent event) {
        try {
            if (!interceptEnabled || !child.isAppBarFound()) {
                return super.H(parent, child, event);
            }
            if (!parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                return super.H(parent, child, event);
            }
            trackTouch(event);
            // Unlike o, a down event gets no special case here: trackTouch clears isDraggingDown
            // on it, so it returns false without calling the base H.
            if (child.getState() == BottomSheetBehavior.STATE_EXPANDED && !child.isAppBarExpanded()) {
                if (isDraggingDown) {
                    return super.H(parent, child, event);
                } else {
                    return false;
                }
            } else {
                return super.H(parent, child, event);
            }
        } catch (IllegalArgumentException e) {
            Logger.d(e);
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

}
