package unnamed;

import android.view.MotionEvent;

public final class FiniteCoordinateChecker {
    public static final FiniteCoordinateChecker INSTANCE = new FiniteCoordinateChecker();

    // True when neither raw coordinate has all exponent bits set (not NaN or infinite)
    public final boolean isFiniteRawCoordinate(MotionEvent motionEvent, int pointerIndex) {
        // Masking off the sign bit makes negative infinity fail too, while 1.0f gives 0x3F800000
        // and passes.
        return (Float.floatToRawIntBits(motionEvent.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040
                && (Float.floatToRawIntBits(motionEvent.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040;
    }
}
