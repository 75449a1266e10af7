package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lets a child be dragged vertically and flung with an OverScroller. Dragging stays off until a
 * subclass overrides canDrag.
 */
public abstract class ViewFlingBehavior<V extends View> extends p2n<V> {

    public Runnable flingRunnable;

    public OverScroller scroller;

    public boolean isDragging;
    /**
     * -1 means no pointer is tracked. touchSlop stays -1 until it is first read from
     * ViewConfiguration.
     */
    public int activePointerId = -1;
    public int lastTouchY;
    public int touchSlop = -1;

    public VelocityTracker velocityTracker;

    public ViewFlingBehavior() {
        super();
    }

    public ViewFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the user tries to drag/swipe the view. Boolean returned indicates whether the view
     * should be dragged.
     *
     * @param view The view
     * @return The view is draggable
     */
    public boolean canDrag(V view) {
        return false;
    }

    @Override
    public boolean H(CoordinatorLayout parent, V child, MotionEvent ev) {
        boolean eventConsumed = false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // The 1000 unit gives velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    // The fling runs between minus getMaxOffset and 0. With the default and a
                    // child height of 300, that is -300 to 0.
                    fling(parent, child, -getMaxOffset(child), 0, yvel);
                    eventConsumed = true;
                }
                // fall through to reset the drag state

            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Switch to the other pointer.
                int newPointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newPointerIndex);
                lastTouchY = (int) (ev.getY(newPointerIndex) + 0.5f);
                break;

            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                // Returns false when the active pointer is absent from the event, for example
                // after a reset to -1. The tracker is not fed then.
                if (activePointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up. For example, lastTouchY 200 and y 180
                // give dy 20, and the target becomes the current offset minus 20.
                int dy = lastTouchY - y;
                lastTouchY = y;
                // Drag range is getMinOffset to 0, by default minus the height up to 0.
                scrollByDelta(parent, child, dy, getMinOffset(child), 0);
                break;

            default:
                break;
        }

        // Add all the remaining events to the velocity tracker.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        // The event counts as consumed while dragging, or when an up event started a fling.
        return isDragging || eventConsumed;
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public boolean o(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) {
            // Read lazily because it needs a Context, and only once per behavior.
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == -1) {
                return false;
            }

            final int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            final int y = (int) ev.getY(pointerIndex);
            final int yDiff = Math.abs(y - lastTouchY);
            // Must be strictly greater than the slop: a slop of 8 needs a move of 9 pixels.
            // Updating lastTouchY keeps the slop distance out of the first drag step.
            if (yDiff > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset first, so a down that cannot drag leaves no pointer tracked and later
                // moves are ignored.
                activePointerId = -1;

                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                isDragging = canDrag(child) && parent.B(child, x, y);

                if (isDragging) {
                    lastTouchY = y;
                    activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                    // A down during a running fling stops it and takes the gesture, so children
                    // never see this touch.
                    if (scroller != null && !scroller.isFinished()) {
                        scroller.abortAnimation();
                        return true;
                    }
                }

                break;
            default:
                break;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        return false;
    }

    /**
     * Maximum offset that can set
     */
    public int getMaxOffset(V view) {
        return view.getHeight();
    }

    /**
     * Minimum offset that can set
     */
    public int getMinOffset(V view) {
        return -view.getHeight();
    }


    /**
     * Get the current offset of view
     *
     * @return offset of view
     */
    public int getScrollOffset() {
        return I();
    }

    /**
     * Called once fling END.
     */
    public void onFlingEnd(CoordinatorLayout parent, V child) {
    }

    /**
     * Scroll view with specific delta
     *
     * @param delta      the value will set
     * @param minOffset  the min offset
     * @param maxOffset  the max offset
     * @return Return the consumed offset
     */
    public final int scrollByDelta(CoordinatorLayout parent, V child, int delta, int minOffset,
                                   int maxOffset) {
        // The target offset is the current offset minus delta.
        int currentOffset = getScrollOffset();

        return clampAndSetOffset(parent, child, currentOffset - delta, minOffset, maxOffset);
    }

    /**
     * Set offset value to view without limits
     *
     * @param offset    the value will set
     * @return Return the consumed offset
     */
    public int setOffset(CoordinatorLayout parent, V child, int offset) {
        // Bounds are the full int range, so minOffset is never 0 and any current offset lies
        // within them. The value is always applied.
        return clampAndSetOffset(parent, child, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Set offset value to view, the value will be clamp by minOffset & maxOffset value
     *
     * @param offset    the value will set
     * @param minOffset the min offset value
     * @param maxOffset the max offset value
     * @return Return the used consumed offset
     */
    public int clampAndSetOffset(CoordinatorLayout parent, V child, int offset, int minOffset, int maxOffset) {
        int consumed = 0;
        int currentOffset = I();
        // Returns 0 and changes nothing when minOffset is 0 or the current offset lies outside the
        // bounds. For example, current -50 with a target limited to -80 consumes 30.
        if (minOffset != 0 && currentOffset >= minOffset && currentOffset <= maxOffset) {
            offset = f8c.b(offset, minOffset, maxOffset);
            if (currentOffset != offset) {
                K(offset);
                consumed = currentOffset - offset;
            }
        }
        return consumed;
    }

    /**
     * Fling view by offset Velocity
     *
     * @param velocity the initial velocity of the fling
     * @param minOffset the minimum offset of this fling
     * @param maxOffset the maximum offset of this fling
     * @return if the fling has started
     */
    public final boolean fling(final CoordinatorLayout coordinatorLayout, final V child, int minOffset, int maxOffset,
                  float velocity) {
        // A pending step is removed first, so two runnables never drive the same scroller.
        if (flingRunnable != null) {
            child.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }

        if (scroller == null) {
            scroller = new OverScroller(child.getContext());
        }

        int offset = I();
        // Only y moves. It starts at the current offset, with velocity rounded to whole pixels per
        // second and y bounded by minOffset and maxOffset.
        scroller.fling(
                0, offset,  // curr
                0, Math.round(velocity),  // velocity.
                0, 0,  // x
                minOffset, maxOffset);  // y

        // False means the fling ended at once, for example with zero velocity. onFlingEnd then
        // runs right away and false is returned.
        if (scroller.computeScrollOffset()) {
            flingRunnable = new FlingRunnable(coordinatorLayout, child);
            child.postOnAnimation(flingRunnable);
            return true;
        } else {
            onFlingEnd(coordinatorLayout, child);
        }
        return false;
    }

    public class FlingRunnable implements Runnable {

        public final CoordinatorLayout layout;
        public final V view;

        public FlingRunnable(CoordinatorLayout layout, V view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        public void run() {
            // With a null view or scroller the loop stops without calling onFlingEnd.
            if (view != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    // setOffset applies no bounds of its own, so the scroller's y bounds are the
                    // only limit.
                    setOffset(layout, view, scroller.getCurrY());
                    // Post ourselves so that we run on the next animation
                    view.postOnAnimation(this);
                } else {
                    ViewFlingBehavior.this.onFlingEnd(layout, view);
                }
            }
        }
    }
}
