/*
 * Holds four mutable float edges that callers read and set directly or through accessors, shift by
 * a delta, clip by intersection and test for emptiness. Nothing keeps left at or below right or
 * top at or below bottom, so an inverted rectangle is allowed and simply reports empty.
 */
package unnamed;

/**
 * A mutable rectangle given by its left, top, right and bottom edges.
 */
public final class MutableRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public MutableRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    /**
     * Keeps only the overlap: each edge moves inward, never outward. E.g. (0, 0, 10, 10)
     * intersected with (5, -2, 20, 8) becomes (5, 0, 10, 8); disjoint rectangles end with left
     * past right or top past bottom.
     */
    public final void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * Zero or negative width or height counts as empty, so left 5 and right 5 is empty.
     */
    public final boolean isEmpty() {
        float left = this.left;
        float right = this.right;
        return left >= right || this.top >= this.bottom;
    }

    public final void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final void setBottom(float f) {
        this.bottom = f;
    }

    public final void setLeft(float f) {
        this.left = f;
    }

    public final void setRight(float f) {
        this.right = f;
    }

    public final void setTop(float f) {
        this.top = f;
    }

    public final void offset(float dx, float dy) {
        this.left += dx;
        this.top += dy;
        this.right += dx;
        this.bottom += dy;
    }

    // The high 32 bits hold the x offset and the low 32 bits the y offset, both as float bits.
    public final void offsetPacked(long packed) {
        // The mask 4294967295L keeps the low 32 bits; the shift by 32 keeps the high 32 bits.
        offset(Float.intBitsToFloat((int)(packed >> 32)), Float.intBitsToFloat((int)(packed & 4294967295L)));
    }

    @Override
    public String toString() {
        return "MutableRect(" + FloatFormatter.a(this.left, 1) + ", " + FloatFormatter.a(this.top, 1) + ", " + FloatFormatter.a(this.right, 1) + ", " + FloatFormatter.a(this.bottom, 1) + ")";
    }
}
