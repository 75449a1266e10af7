/*
 * Shape whose bounds widen horizontally by a density-scaled offset on both sides: left is -offset
 * and right is the float in j's high 32 bits plus offset, while top is 0 and bottom is the float
 * in j's low 32 bits.
 */
package unnamed;

public final class OverscanShape implements Shape2 {

    public static final OverscanShape INSTANCE = new OverscanShape();

    @Override
    public Bounds2 a(long j, LayoutDirection layoutDirection, Density density) {
        float offset = density.B0(by2.b());
        return new Bounds2.RectBounds(new BoundsRect(-offset, 0.0f,
                (Float.intBitsToFloat((int) (j >> 32))) + offset,
                (Float.intBitsToFloat((int) (j & 4294967295L)))));
    }
}
