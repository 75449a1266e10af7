/*
 * Immutable pair of float coordinates x and y with value equality.
 */
package unnamed;

public final class FocusOffset {
    public final float x;
    public final float y;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusOffset)) {
            return false;
        }
        FocusOffset focusOffset = (FocusOffset) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0. This matches
        // floatToIntBits in hashCode, so equal offsets always hash alike.
        return Float.compare(this.x, focusOffset.x) == 0 && Float.compare(this.y, focusOffset.y) == 0;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public int hashCode() {
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    public String toString() {
        return "FocusOffset(x=" + this.x + ", y=" + this.y + ")";
    }

    public FocusOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
