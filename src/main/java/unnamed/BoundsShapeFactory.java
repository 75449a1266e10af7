package unnamed;

public final class BoundsShapeFactory implements Shape2 {
    public static final BoundsShapeFactory INSTANCE = new BoundsShapeFactory();

    @Override
    public Bounds2 createOutline(long size, eia layoutDirection, yh5 density) {
        float gap = density.B0(OutlineDefaults.verticalOverflow());
        // width and height are packed as two float bit patterns in one long
        return new Bounds2.RectBounds(new TextMetrics(0.0f, -gap, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)) + gap));
    }
}
