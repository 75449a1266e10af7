/*
 * Shape that outlines its whole size as a rounded rectangle whose four corners all use half the
 * smaller side, giving a pill or a circle.
 */
package unnamed;

public final class CornerRadiusProvider implements Shape2 {
    public static final CornerRadiusProvider INSTANCE = new CornerRadiusProvider();

    @Override
    public ShapeOutline createOutline(long size, LayoutDirection layoutDirection, Density density) {
        // For example, a size of 100 × 40 gives a radius of 20.
        float radius = SizeMath.minDimension(size) / 2.0f;
        // x radius in the high 32 bits, y radius in the low 32 bits
        long cornerRadius = CornerRadii.of((long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL);
        return new ShapeOutline.PathBounds(RoundRects.create(SizeRects.toRect(size), cornerRadius, cornerRadius, cornerRadius, cornerRadius));
    }
}
