/*
 * Derives per-pointer drag offsets from a Sample's current and previous positions, optionally
 * projected onto one axis. getMeasuredOffset and getInitialOffset project the two positions,
 * computeOffset subtracts them, and the record methods store a mapped offset in an OffsetRecorder
 * under the change's id. Projection depends on both arguments: the axis picks which component to
 * read, and the orientation picks where it lands in the result. The first six methods only forward
 * to the ones below them.
 */
package unnamed;

public final class OffsetUtils {
    public static final void animateOffset(OffsetRecorder recorder, Sample change, LayoutOrientation orientation, AxisMode axis, OffsetMapper offsetSpec, long delta) {
        animateOffsetTo(recorder, change, orientation, axis, offsetSpec, delta);
    }

    public static final void applyOffset(OffsetRecorder recorder, Sample change, LayoutOrientation orientation, AxisMode axis, OffsetMapper offsetSpec) {
        setOffsetImmediately(recorder, change, orientation, axis, offsetSpec);
    }

    public static final boolean isExiting(Sample change) {
        return isExitOnly(change);
    }

    public static final long getClampedOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        return computeClampedOffset(change, orientation, axis);
    }

    public static final long getUnclampedOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        return computeUnclampedOffset(change, orientation, axis);
    }

    public static final long getTargetOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        return getMeasuredOffset(change, orientation, axis);
    }

    public static final void animateOffsetTo(OffsetRecorder recorder, Sample change, LayoutOrientation orientation, AxisMode axis, OffsetMapper mapper, long delta) {
        // The delta is added after projection, so the delta itself is not projected.
        recorder.record(change.getId(), DragStartEvent.plus(adjustOffset(mapper.map(change), orientation, axis), delta));
    }

    public static final void setOffsetImmediately(OffsetRecorder recorder, Sample change, LayoutOrientation orientation, AxisMode axis, OffsetMapper mapper) {
        recorder.record(change.getId(), adjustOffset(mapper.map(change), orientation, axis));
    }

    /**
     * True only on the sample where the press begins: not pressed before, pressed now.
     */
    public static final boolean isEntering(Sample change) {
        return !change.getPreviousPressed() && change.getPressed();
    }

    /**
     * Mirror of isEntering: true only on the sample where the press ends.
     */
    public static final boolean isExitOnly(Sample change) {
        return change.getPreviousPressed() && !change.getPressed();
    }

    public static final long computeClampedOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        return computeOffset(change, orientation, axis, false);
    }

    public static final long computeUnclampedOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        return computeOffset(change, orientation, axis, true);
    }

    public static final long computeOffset(Sample change, LayoutOrientation orientation, AxisMode axis, boolean ignoreConsumed) {
        // Projected current position minus projected previous position.
        long p = DragStartEvent.minus(getMeasuredOffset(change, orientation, axis), getInitialOffset(change, orientation, axis));
        // A consumed change yields zero unless ignoreConsumed is set, which is the only difference
        // between the clamped and unclamped variants.
        return (ignoreConsumed || !change.isConsumed()) ? p : DragStartEvent.Companion.getZero();
    }

    // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
    public static final long getMeasuredOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        float axisValue;
        float y;
        float x;
        // Without an orientation the raw position is returned, whatever the axis.
        if (orientation == null) {
            return change.getPosition();
        }
        // A horizontal axis reads x from the high 32 bits.
        if (axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getHorizontal()) : false) {
            axisValue = Float.intBitsToFloat((int) (change.getPosition() >> 32));
        } else {
            // A null axis, or one that is neither horizontal nor vertical, also returns the raw
            // position.
            boolean isVertical = axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getVertical()) : false;
            if (!isVertical) {
                return change.getPosition();
            }
            axisValue = Float.intBitsToFloat((int) (change.getPosition() & 4294967295L));
        }
        // Example: position (3.0, 5.0) with a vertical axis and horizontal orientation reads 5.0
        // and returns (5.0, 0.0).
        if (orientation == LayoutOrientation.Horizontal) {
            x = axisValue;
            y = 0.0f;
        } else {
            y = axisValue;
            x = 0.0f;
        }
        // Masking the low word stops the sign-extended bits of a negative y from overwriting x.
        return DragStartEvent.fromPacked(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L));
    }

    /**
     * Applies the same projection as getMeasuredOffset to an already mapped offset; all three
     * projection methods must stay identical so that offsets are compared like with like.
     */
    public static final long adjustOffset(long offset, LayoutOrientation orientation, AxisMode axis) {
        float axisValue;
        float y;
        float x;
        if (orientation == null) {
            return offset;
        }
        if (axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getHorizontal()) : false) {
            axisValue = Float.intBitsToFloat((int) (offset >> 32));
        } else {
            boolean isVertical = axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getVertical()) : false;
            if (!isVertical) {
                return offset;
            }
            axisValue = Float.intBitsToFloat((int) (offset & 4294967295L));
        }
        if (orientation == LayoutOrientation.Horizontal) {
            x = axisValue;
            y = 0.0f;
        } else {
            y = axisValue;
            x = 0.0f;
        }
        return DragStartEvent.fromPacked(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L));
    }

    /**
     * The same projection as getMeasuredOffset, applied to the previous position.
     */
    public static final long getInitialOffset(Sample change, LayoutOrientation orientation, AxisMode axis) {
        float axisValue;
        float y;
        float x;
        if (orientation == null) {
            return change.getPreviousPosition();
        }
        if (axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getHorizontal()) : false) {
            axisValue = Float.intBitsToFloat((int) (change.getPreviousPosition() >> 32));
        } else {
            boolean isVertical = axis != null ? AxisMode.valueEquals(axis.getValue(), AxisMode.Companion.getVertical()) : false;
            if (!isVertical) {
                return change.getPreviousPosition();
            }
            axisValue = Float.intBitsToFloat((int) (change.getPreviousPosition() & 4294967295L));
        }
        if (orientation == LayoutOrientation.Horizontal) {
            x = axisValue;
            y = 0.0f;
        } else {
            y = axisValue;
            x = 0.0f;
        }
        return DragStartEvent.fromPacked(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L));
    }
}
