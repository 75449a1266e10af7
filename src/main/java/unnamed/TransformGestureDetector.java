/*
 * Turns touch events into scale, scroll and fling calls on a TransformListener. onTouchEvent gives
 * each event first to a ScaleGestureDetector, whose listener forwards finite scale factors with
 * the focus point, and then to handleTouchEvent. That method follows one active pointer, its last
 * position and a VelocityTracker from down to up or cancel. Moves report scroll deltas once the
 * touch slop is crossed, and an up while dragging may report a fling.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TransformGestureDetector {
    /**
     * -1 means no pointer is tracked; the id is set on down and cleared on up and cancel.
     */
    public int activePointerId = -1;
    /**
     * Index of the active pointer, recomputed at the end of each handleTouchEvent call and read by
     * getCurrentX and getCurrentY.
     */
    public int activePointerIndex = 0;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    public final float touchSlop;
    public VelocityTracker velocityTracker;
    public TransformListener listener;
    public boolean isDragging;
    /**
     * lastX and lastY move only while dragging, so before the slop is crossed, deltas are measured
     * from the down position.
     */
    public float lastX;
    public float lastY;

    public TransformGestureDetector(Context context, TransformListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // NaN or infinite factors are dropped and not passed on.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                getListener(TransformGestureDetector.this).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);

    }

    public static TransformListener getListener(TransformGestureDetector detector) {
        return detector.listener;
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The scale detector sees every event before the drag and fling handling does.
            scaleDetector.onTouchEvent(event);
            return handleTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    public final boolean handleTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int maskedAction = action & MotionEvent.ACTION_MASK;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                // A fresh tracker is obtained for each gesture and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                // Uses the activePointerIndex left by the previous event, since the index is
                // recomputed only at the end.
                lastX = getCurrentX(ev);
                lastY = getCurrentY(ev);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getCurrentX(ev);
                final float y = getCurrentY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;
                if (!isDragging) {
                    // With touchSlop 8, a move of dx 6 and dy 6 measures about 8.49, which starts
                    // dragging, and onScroll gets (6, 6).
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getCurrentX(ev);
                        lastY = getCurrentY(ev);
                        velocityTracker.addMovement(ev);
                        // Velocities are in pixels per second; a fling needs either axis to reach
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated before they reach onFling.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            // Masked action 6 handles a pointer leaving. If it was the active pointer, the pointer
            // at index 1 (or index 0 when the leaving one is not at index 0) becomes active, and
            // lastX and lastY jump to it so the next delta excludes the switch.
            case 6:
                int pointerIndex = MotionActions.getActionIndex(ev.getAction());
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // After up or cancel the id is -1, so pointer id 0 is looked up instead.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return true;
    }

    public final float getCurrentX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            // When the indexed lookup throws, the event's default getX is used.
            return ev.getX();
        }
    }

    public final float getCurrentY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
