/*
 * Holds a packed two-axis velocity and an optional orientation, and works out what remains of a
 * fling velocity after a minimum threshold. tryFling adds the incoming velocity and measures the
 * sum, either along the main axis or over the whole vector when no orientation is set. It then
 * returns the reduced offset, or an unspecified value. getMainComponent and getCrossComponent pick
 * the packed halves according to the orientation.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlingState {
    public Orientation orientation;
    public long velocity;

    public FlingState(Orientation orientation, long velocity) {
        this.orientation = orientation;
        this.velocity = velocity;
    }

    public final void setOrientation(Orientation value) {
        this.orientation = value;
    }

    public FlingState(Orientation orientation, long j, int i, DefaultConstructorMarker marker) {
        // The Kotlin default-argument constructor: mask bit 1 replaces the orientation with null,
        // and bit 2 replaces the velocity with zero.
        this((i & 1) != 0 ? null : orientation, (i & 2) != 0 ? DragStartEvent.Companion.getZero() : j, null);
    }

    public FlingState(Orientation orientation, long j, DefaultConstructorMarker defaultConstructorMarker) {
        this(orientation, j);
    }

    public final void setVelocity(long value) {
        this.velocity = value;
    }

    /**
     * A default-argument bridge in which mask bit 1 resets the velocity to zero.
     */
    public static void setVelocity$default(FlingState flingState, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = DragStartEvent.Companion.getZero();
        }
        flingState.setVelocity(j);
    }

    public final long tryFling(long velocity, float minVelocity, boolean z) {
        long j;
        // With z true, the sum is stored as the new velocity; with z false, this object's velocity
        // is left unchanged.
        if (z) {
            long t = this.velocity;
            j = DragStartEvent.plus(t, velocity);
            this.velocity = j;
        } else {
            j = DragStartEvent.plus(this.velocity, velocity);
        }
        float it = this.orientation == null ? DragStartEvent.getDistance(j) : Math.abs(getMainComponent(j));
        // Below the threshold, or at zero, there is no fling. For example, a horizontal main speed
        // of 2 with a minimum of 3 gives unspecified.
        if (it > 0.0f && it >= minVelocity) {
            // A temporary FlingState carries the sum, so the offset is computed without touching
            // this object.
            return new FlingState(this.orientation, j).computeFlingOffset(minVelocity);
        }
        return DragStartEvent.Companion.getUnspecified();
    }

    public static long tryFling$default(FlingState flingState, long j, float f, boolean z, int i, Object obj) {
        // Mask value 4 makes z default to true.
        if ((i & 4) != 0) {
            z = true;
        }
        return flingState.tryFling(j, f, z);
    }

    public final long computeFlingOffset(float minVelocity) {
        if (this.orientation == null) {
            return DragStartEvent.minus(this.velocity, DragStartEvent.times(DragStartEvent.div(this.velocity, DragStartEvent.getDistance(this.velocity)), minVelocity));
        }
        // The main component moves toward zero by minVelocity: 10 with a minimum of 3 gives 7, and
        // -10 gives -7. The cross component is kept as is.
        float mainComponent = getMainComponent(this.velocity) - (Math.signum(getMainComponent(this.velocity)) * minVelocity);
        float crossComponent = getCrossComponent(this.velocity);
        // pack the two components back: x in the high 32 bits, y in the low 32 bits
        if (this.orientation == Orientation.Horizontal) {
            long main = Float.floatToRawIntBits(mainComponent);
            // Masking the low word stops a negative float's sign-extended int bits from
            // overwriting the high word.
            return DragStartEvent.fromPackedValue((Float.floatToRawIntBits(crossComponent) & 4294967295L) | (main << 32));
        }
        // In the vertical case, main is y in the low word and cross is x in the high word.
        return DragStartEvent.fromPackedValue(((long) Float.floatToRawIntBits(crossComponent) << 32) | (Float.floatToRawIntBits(mainComponent) & 4294967295L));
    }

    public final float getMainComponent(long j) {
        return this.orientation == Orientation.Horizontal ? (float) Float.intBitsToFloat((int) (j >> 32)) : (float) Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public final float getCrossComponent(long j) {
        return this.orientation == Orientation.Horizontal ? (float) Float.intBitsToFloat((int) (j & 4294967295L)) : (float) Float.intBitsToFloat((int) (j >> 32));
    }
}
