/*
 * Forwards nested scroll and fling events from a host view to the ancestor that accepted them,
 * following the androidx nested scrolling contract through ViewParentCompat.
 * startNestedScrollForType walks up the view tree and stores the first parent that accepts, one
 * slot per type: 0 for touch, 1 for non-touch. The dispatch methods send deltas only to that
 * stored parent, and stopNestedScrollForType notifies it and clears the slot. Nothing is
 * dispatched while nestedScrollEnabled is false. Window offsets are measured before and after each
 * dispatch so callers learn how far the host moved.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

public class NestedScrollHelper {

    public final View hostView;
    public boolean nestedScrollEnabled;
    public ViewParent touchParent;
    public ViewParent nonTouchParent;

    /**
     * Scratch array for consumed values when a caller passes none. Both dispatch paths share it,
     * and it is allocated on first use.
     */
    public int[] tempNestedScrollOffsets;

    public NestedScrollHelper(View hostView) {
        this.hostView = hostView;
    }

    /**
     * Any type other than 0 or 1 has no parent, so start, dispatch and stop do nothing for it.
     */
    public final ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
        }
        return null;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Flings always go to the touch parent. A missing parent or disabled nested scrolling
        // gives false.
        if (isNestedScrollEnabled()) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedFling(parent, hostView, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollEnabled()) {
            final ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ViewParentCompat.onNestedPreFling(parent, hostView, velocityX, velocityY);
            }
        }
        return false;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScrollForType(dx, dy, consumed, offsetInWindow, 0);
    }

    /**
     * Returns true only if the parent consumed part of dx or dy. Example: with dy = 10, the parent
     * takes 4 and moves the host up 4, so consumed becomes {0, 4}, offsetInWindow becomes {0, -4}
     * and the result is true.
     */
    public boolean dispatchNestedPreScrollForType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (isNestedScrollEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    hostView.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    consumed = getTempNestedScrollOffsets();
                }
                // Zeroed before the call, a caller's array included, so the result reflects only
                // this parent's consumption.
                consumed[0] = 0;
                consumed[1] = 0;

                ViewParentCompat.onNestedPreScroll(parent, hostView, dx, dy, consumed, type);

                // The second window position minus the first gives how far the parent's reaction
                // moved the host.
                if (offsetInWindow != null) {
                    hostView.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Same dispatch as dispatchNestedScrollForType, with the result dropped.
     */
    public void dispatchNestedScrollQuiet(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                          int dyUnconsumed, int[] offsetInWindow, int type,
                                          int[] consumed) {
        dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, 0, null);
    }

    public final boolean dispatchNestedScrollForType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (isNestedScrollEnabled()) {
            final ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }

            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    hostView.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // Only the scratch array is zeroed. A caller's consumed array is handed to the
                // parent as it is, unlike in the pre-scroll path.
                if (consumed == null) {
                    consumed = getTempNestedScrollOffsets();
                    consumed[0] = 0;
                    consumed[1] = 0;
                }

                ViewParentCompat.onNestedScroll(parent, hostView, dxConsumed, dyConsumed,
                        dxUnconsumed, dyUnconsumed, type, consumed);

                if (offsetInWindow != null) {
                    hostView.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                // True whenever any delta was sent, whether or not the parent used it.
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    public final int[] getTempNestedScrollOffsets() {
        if (tempNestedScrollOffsets == null) {
            tempNestedScrollOffsets = new int[2];
        }
        return tempNestedScrollOffsets;
    }

    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParentForType(0);
    }

    public boolean hasNestedScrollingParentForType(int type) {
        return getParentForType(type) != null;
    }

    public boolean isNestedScrollEnabled() {
        return nestedScrollEnabled;
    }

    public void setNestedScrollEnabled(boolean enabled) {
        // A running nested scroll is stopped whenever scrolling was enabled before, even if
        // enabled stays true.
        if (nestedScrollEnabled) {
            ViewCompat.stopNestedScroll(hostView);
        }
        this.nestedScrollEnabled = enabled;
    }

    public final void setParentForType(int type, ViewParent parent) {
        switch (type) {
            case 0:
                touchParent = parent;
                break;
            case 1:
                nonTouchParent = parent;
                break;
        }
    }

    public boolean startNestedScroll(int axes) {
        return startNestedScrollForType(axes, 0);
    }

    /**
     * The view argument is ignored; the stop goes through ViewCompat on the host view.
     */
    public void onStopNestedScroll(View view) {
        ViewCompat.stopNestedScroll(hostView);
    }

    public boolean startNestedScrollForType(int axes, int type) {
        // An existing parent for this type is kept, and true is returned without asking the tree
        // again.
        if (hasNestedScrollingParentForType(type)) return true;

        if (isNestedScrollEnabled()) {
            ViewParent parent = hostView.getParent();
            View child = hostView;
            while (parent != null) {
                if (ViewParentCompat.onStartNestedScroll(parent, child, hostView, axes, type)) {
                    // The first ancestor that accepts is stored for this type and told the scroll
                    // was accepted. Ancestors further up are not asked.
                    setParentForType(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, hostView, axes, type);
                    return true;
                }
                // child follows the walk as the direct child of parent on the path. A parent that
                // is not a View leaves it unchanged.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        stopNestedScrollForType(0);
    }

    public void stopNestedScrollForType(int type) {
        ViewParent parent = getParentForType(type);
        if (parent != null) {
            ViewParentCompat.onStopNestedScroll(parent, hostView, type);
            // The slot is cleared after notifying the parent, so the next start walks the tree
            // again.
            setParentForType(type, null);
        }
    }
}
