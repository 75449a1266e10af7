/*
 * Computes a center offset in pixels: half of DragStartEvent.minOf for the width and height
 * unpacked from size, plus the 10 dp padding converted through density when withPadding is set.
 */
package unnamed;

public final class CenterOffsets {
    public static final float padding = Dp.constructorImpl(10.0F);

    public static final float computeCenterOffset(Density density, boolean withPadding, long size) {
        float centerOffset = DragStartEvent.minOf(SizeFactory.create(PackedSize.getWidth(size), PackedSize.getHeight(size))) / 2.0f;
        return withPadding ? centerOffset + density.toPx(padding) : centerOffset;
    }
}
