package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that also reports flings as swipes in one of four directions, taken from
 * the angle between the fling's first and last points.
 */
public class ObservableFactory extends GestureDetector.SimpleOnGestureListener {

    public enum SwipeDirection {
        up, down, left, right
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A detector that is not told about the down event reports no fling or tap after it.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null)
            return false;
        double angle = (Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX())) + 360) % 360;
        SwipeDirection direction = angle >= 45 && angle < 135 ? SwipeDirection.up
                : angle >= 135 && angle < 225 ? SwipeDirection.left
                : angle >= 225 && angle < 315 ? SwipeDirection.down : SwipeDirection.right;
        return onSwipe(direction);
    }

    /**
     * Called for each fling with its direction; true consumes it.
     */
    public boolean onSwipe(SwipeDirection direction) {
        return false;
    }
}
