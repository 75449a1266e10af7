/*
 * Static checks over a jsf value: four boolean tests combine q(), m() and j(), two bounds tests
 * unpack packed long coordinates, and the offset helpers subtract l() from i() as packed offsets.
 * Each method reads only its arguments.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class GestureStateKt
{
    public static final boolean isIdleEnabled(@NonNull jsf change)
    {
        return (!change.q())
                && (!change.m())
                &&  (change.j());
    }

    public static final boolean isEnabledAndStill(@NonNull jsf change) {
        return (!change.m())
                && (change.j());
    }

    public static final boolean isPressedOnly(@NonNull jsf change)
    {
        return (!change.q())
                &&  (change.m())
                && (!change.j());
    }

    public static final boolean isPressedAndDisabled(@NonNull jsf change) {
        return (change.m())
                && (!change.j());
    }

    /**
     * Position holds two floats packed in one long, x in the high 32 bits and y in the low, while
     * size holds integer width and height the same way; for size (100, 50), x 120 or y -1 is
     * outside, and a point exactly on an edge is inside.
     */
    @LegacyApi
    public static final boolean isOutsideBounds(@NonNull jsf change, long size) {
        long position = change.i();
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        return x > (int) (size >> 32) | x < 0.0F | y < 0.0F | y > (int) (size & 0xffffffffL);
    }

    /**
     * Widens the bounds by the slop on each side; for size (100, 50), slop (8, 8) and a touch
     * pointer, x 105 is inside but x 109 is outside, while any other pointer kind gets zero slop.
     */
    public static final boolean isOutsideBoundsWithSlop(@NonNull jsf change, long size, long slop) {
        // the slop only applies to the touch pointer kind
        int scale = PointerKind.isSame(change.o(), PointerKind.Companion.getTouch()) ? 1 : 0;
        long position = change.i();
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        float slopWidth = Float.intBitsToFloat((int) (slop >> 32));
        float factor = scale;
        float slopX = slopWidth * factor;
        float slopY = Float.intBitsToFloat((int) (slop & 0xffffffffL)) * factor;
        return x > (int) (size >> 32) + slopX | x < -slopX | y < -slopY
                | y > (int) (size & 0xffffffffL) + slopY;
    }

    public static final long getOffset(@NonNull final jsf change) {
        return computeOffset(change, false);
    }

    public static final long getOffsetIncludingFlag(@NonNull jsf change) {
        return computeOffset(change, true);
    }

    /**
     * Returns the zero offset when q() is true unless includeFlag is set; isOffsetNonZero passes
     * true, so it can report a nonzero offset even then.
     */
    public static final long computeOffset(@NonNull final jsf change, final boolean includeFlag) {
        long previous = change.l();
        long offset = PackedOffset.minus(change.i(), previous);
        if (!includeFlag && change.q()) {
            return PackedOffset.Companion.getZero();
        }
        return offset;
    }

    public static final boolean isOffsetNonZero(@NonNull final jsf change) {
        return !PackedOffset.isEqual(computeOffset(change, true), PackedOffset.Companion.getZero());
    }
}
