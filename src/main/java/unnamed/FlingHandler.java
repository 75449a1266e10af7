/*
 * Defines an abstract fling operation on a view, given a velocity, a time and a callback, on top
 * of MotionHandler. DefaultFlingHandler adds a variant taking two extra double values.
 */
package unnamed;

import android.view.View;

public abstract class FlingHandler extends MotionHandler {
    public abstract boolean fling(View view, float velocity, long time, FlingCallback callback);

    public static class DefaultFlingHandler extends FlingHandler {
        @Override
        public boolean fling(View view, float velocity, long time, FlingCallback callback) {
            throw null;
        }

        public boolean flingWithDistance(View paramView, FlingCallback paramFlingCallback, float paramFloat, long paramLong, double paramDouble, double distance) {
            throw null;
        }
    }
}
