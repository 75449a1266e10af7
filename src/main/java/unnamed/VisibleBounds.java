/*
 * Immutable holder for the four corner coordinates of the visible bounds, with Kotlin data-class
 * style equality, hashing and text form, all taking the corners in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The four corners of the visible bounds.
 */
public final class VisibleBounds {
    /**
     * The top-left corner of the visible bounds.
     */
    public final Coordinate4326 topLeft;

    /**
     * The top-right corner of the visible bounds.
     */
    public final Coordinate4326 topRight;

    /**
     * The bottom-right corner of the visible bounds.
     */
    public final Coordinate4326 bottomRight;

    /**
     * The bottom-left corner of the visible bounds.
     */
    public final Coordinate4326 bottomLeft;

    /**
     * Stores the given references as they are, with no copying or validation.
     */
    public VisibleBounds(Coordinate4326 topLeft, Coordinate4326 topRight, Coordinate4326 bottomRight, Coordinate4326 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public final Coordinate4326 getBottomLeft() {
        return bottomLeft;
    }

    public final Coordinate4326 getBottomRight() {
        return bottomRight;
    }

    public final Coordinate4326 getTopLeft() {
        return topLeft;
    }

    public final Coordinate4326 getTopRight() {
        return topRight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VisibleBounds)) return false;
        VisibleBounds that = (VisibleBounds) o;
        // Corners are compared pairwise with null-safe equality, so two bounds match only when
        // each corner equals the corner in the same position.
        return Intrinsics.areEqual(topLeft, that.topLeft) && Intrinsics.areEqual(topRight, that.topRight) && Intrinsics.areEqual(bottomRight, that.bottomRight) && Intrinsics.areEqual(bottomLeft, that.bottomLeft);
    }

    @Override
    public int hashCode() {
        // Folds the corner hashes with factor 31 in field order, and each hashCode call needs its
        // corner to be non-null. With corner hashes a, b, c and d, the result is
        // ((a*31+b)*31+c)*31+d in int arithmetic.
        int result = topLeft.hashCode();
        result = 31 * result + topRight.hashCode();
        result = 31 * result + bottomRight.hashCode();
        result = 31 * result + bottomLeft.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VisibleBounds(topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomRight=" + this.bottomRight + ", bottomLeft=" + this.bottomLeft + ")";
    }
}
