/*
 * Value holder for four fixed int insets that implements ContentColorLocal by returning the stored
 * numbers. The getters ignore density and layout direction, so left and right are not swapped for
 * right-to-left layouts. Equality, hashing and the text form cover all four values.
 */
package unnamed;

public final class WindowInsetsValues implements ContentColorLocal {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return left;
    }

    @Override
    public int getTop(Density density) {
        return top;
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return right;
    }

    @Override
    public int getBottom(Density density) {
        return bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsValues)) {
            return false;
        }
        WindowInsetsValues that = (WindowInsetsValues) obj;
        // Two instances are equal only when all four sides match; the class must match too.
        return (this.left == that.left)
                && (this.top == that.top)
                && (this.right == that.right)
                && (this.bottom == that.bottom);
    }

    @Override
    public int hashCode() {
        // Folds the sides with multiplier 31 in declaration order. Example: (1, 2, 3, 4) gives ((1
        // * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
        return (((Integer.hashCode(this.left) * 31)
                + Integer.hashCode(this.top)) * 31
                + Integer.hashCode(this.right)) * 31
                + Integer.hashCode(this.bottom);
    }

    public String toString() {
        // The text form uses the label Insets rather than the class name.
        return "Insets(left=" + this.left +
                ", top=" + this.top +
                ", right=" + this.right +
                ", bottom=" + this.bottom + ")";
    }
}
