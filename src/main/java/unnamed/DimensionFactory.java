/*
 * Wraps a float size in a FixedDimension and returns it as a Dimension.
 */
package unnamed;

public final class DimensionFactory {
    public static final Dimension createFixedSize(float size) {
        return new FixedDimension(size);
    }
}
