/*
 * Mutable holder of four ints named left, top, right and bottom; the factories, copy constructor,
 * copyFrom and clone all copy the four fields, and equals compares them one by one.
 */
package unnamed;

public class IntQuad {

    public static IntQuad of(int left, int top, int right, int bottom) {
        return new IntQuad(left, top, right, bottom);
    }

    public static IntQuad copyOf(IntQuad quad) {
        return new IntQuad(quad);
    }

    // Instance
    //-------------------------------------------------------------------------------

    public int left, top, right, bottom;

    public IntQuad() {
        this(0, 0, 0, 0);
    }

    public IntQuad(IntQuad quad) {
        this(quad.left, quad.top, quad.right, quad.bottom);
    }

    public IntQuad(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Overwrites this instance in place and returns it for chaining; unlike copyOf, it allocates
     * nothing.
     */
    public IntQuad copyFrom(IntQuad quad) {
        left = quad.left;
        top = quad.top;
        right = quad.right;
        bottom = quad.bottom;
        return this;
    }

    @Override
    public IntQuad clone() {
        // Builds a new instance directly instead of calling Object.clone.
        return new IntQuad(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof IntQuad))
            return false;
        if (this == obj)
            return true;
        IntQuad other = (IntQuad) obj;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }
}
