/*
 * Packs one pointer's raw screen position into a long, X bits high and Y bits low, for
 * DragStartEvent.fromPacked.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchPointPacker {
    public static final TouchPointPacker instance = new TouchPointPacker();

    public final long getRawCoordinates(MotionEvent event, int actionIndex) {
        float rawX = event.getRawX(actionIndex);
        float rawY = event.getRawY(actionIndex);

        int bitsX = Float.floatToRawIntBits(rawX);
        long high = (long) bitsX << 32;

        int bitsY = Float.floatToRawIntBits(rawY);
        // The mask stops a negative Y from sign-extending over the X bits.
        long low = bitsY & 0xFFFFFFFFL;

        long combined = high | low;
        return DragStartEvent.fromPacked(combined);
    }
}
