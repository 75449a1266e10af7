/*
 * Holds a compass reading as a float angle, an int accuracy and a long time. equals and hashCode
 * compare all three fields, and a mask-taking constructor lets callers zero any subset of them.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompassExtra {
    public float angle;
    public int accuracy;
    public long time;

    /**
     * Mask bits 1, 2 and 4 replace angle, accuracy and time with zero; for example, mask 5 keeps
     * only the passed accuracy.
     */
    public CompassExtra(float angle, int accuracy, long time, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : angle, (mask & 2) != 0 ? 0 : accuracy, (mask & 4) != 0 ? 0L : time);
    }

    public final int getAccuracy() {
        return this.accuracy;
    }

    public final float getAngle() {
        return this.angle;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CompassExtra) {
                CompassExtra compassExtra = (CompassExtra) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches the floatToIntBits value used in hashCode.
                if (Float.compare(this.angle, compassExtra.angle) == 0 && this.accuracy == compassExtra.accuracy && this.time == compassExtra.time) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in turn into a running total multiplied by 31, so the field order fixes
        // the result.
        return (((Float.floatToIntBits(this.angle) * 31) + Integer.hashCode(this.accuracy)) * 31) + Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        return "AndroidAutoCompassExtra(angle=" + this.angle + ", accuracy=" + this.accuracy + ", time=" + this.time + ")";
    }

    public CompassExtra(float angle, int accuracy, long time) {
        this.angle = angle;
        this.accuracy = accuracy;
        this.time = time;
    }

    public CompassExtra() {
        // Mask 7 sets all three bits, so every field starts at zero.
        this(0.0f, 0, 0L, 7, null);
    }
}
