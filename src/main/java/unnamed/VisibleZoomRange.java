package unnamed;

/**
 * A zoom range between a minimum and a maximum level.
 */
public final class VisibleZoomRange {

    /**
     * The minimum zoom level.
     */
    public final float min;

    /**
     * The maximum zoom level.
     */
    public final float max;

    /**
     * No check enforces min <= max.
     */
    public VisibleZoomRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Returns the maximum zoom level.
     */
    public final float getMax() {
        return this.max;
    }

    /**
     * Returns the minimum zoom level.
     */
    public final float getMin() {
        return this.min;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisibleZoomRange)) {
            return false;
        }
        VisibleZoomRange otherVisibleZoomRange = (VisibleZoomRange) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This keeps
        // equals consistent with floatToIntBits in hashCode.
        if (Float.compare(this.min, otherVisibleZoomRange.min) != 0) {
            return false;
        }
        if (Float.compare(this.max, otherVisibleZoomRange.max) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (Float.floatToIntBits(this.min) * 31) + Float.floatToIntBits(this.max);
    }

    public String toString() {
        return "VisibleZoomRange(min=" + this.min + ", max=" + this.max + ")";
    }
}
