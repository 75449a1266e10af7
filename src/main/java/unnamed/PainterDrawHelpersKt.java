/*
 * Draws a Bounds2 shape onto a DrawScope, using either a Brush (drawPainter) or a packed long
 * value j (drawPainterOffset). Each draw method branches on the three Bounds2 subtypes: a
 * rectangle, a path that may carry an image, and a view. The Defaults variants replace selected
 * arguments according to a bitmask and then call the matching draw method. The four helpers at the
 * end pack two floats into one long, with the first float's raw bits in the upper 32 bits and the
 * second's in the lower 32.
 */
package unnamed;

public final class PainterDrawHelpersKt {

    /**
     * Rectangles go to drawPath with their top-left and size. A path with an image draws that
     * image. A path without one is drawn as a rounded shape from its source rect. A view draws its
     * view image.
     */
    public static final void drawPainter(DrawScope drawScope, Bounds2 bounds2, Brush brush, float f, DrawStyle defaults2, ColorFilterHolder colorFilterHolder, int i) {
        if (bounds2 instanceof Bounds2.RectBounds) {
            TextMetrics textMetrics = ((Bounds2.RectBounds) bounds2).getRect();
            drawScope.drawPath(brush, topLeftOf(textMetrics), sizeOf(textMetrics), f, defaults2, colorFilterHolder, i);
        } else if (bounds2 instanceof Bounds2.PathBounds) {
            Bounds2.PathBounds pathBounds = (Bounds2.PathBounds) bounds2;
            ImageBitmap image = pathBounds.getImage();
            if (image != null) {
                drawScope.drawImageRect(image, brush, f, defaults2, colorFilterHolder, i);
            } else {
                SourceRect path = pathBounds.getPath();
                // Reinterprets the upper 32 bits of the path's packed size as a float, and that
                // float becomes the corner radius for both halves of the CornerRadii value.
                float intBitsToFloat = Float.intBitsToFloat((int) (path.getPackedSize() >> 32));
                long topLeft = topLeftOfSource(path);
                long size = sizeOfSource(path);
                long radiusBits = Float.floatToRawIntBits(intBitsToFloat);
                // Same radius packed into both halves of the value
                drawScope.drawCircle(brush, topLeft, size, CornerRadii.fromPacked(Float.floatToRawIntBits(intBitsToFloat) & 0xffffffffL | radiusBits << 32), f, defaults2, colorFilterHolder, i);
            }
        } else if (bounds2 instanceof Bounds2.ViewBounds) {
            drawScope.drawImageRect(((Bounds2.ViewBounds) bounds2).getView(), brush, f, defaults2, colorFilterHolder, i);
        } else {
            // Reached only when bounds2 is none of the three handled subtypes.
            Stubs.fail();
        }
    }

    /**
     * The bits of i2 select defaults. Bit 4 sets f to 1.0f, bit 8 uses DEFAULT_STYLE, bit 16 drops
     * the color filter, and bit 32 uses the default blend mode. For example, i2 = 20 (4|16) draws
     * with f = 1.0f and no filter, keeping the given style and blend mode. No other bits are read,
     * and obj is unused.
     */
    public static void drawPainterDefaults(DrawScope drawScope, Bounds2 bounds2, Brush brush, float f, DrawStyle defaults2, ColorFilterHolder colorFilterHolder, int i, int i2, Object obj) {
        float f2;
        ColorFilterHolder colorFilterHolder2;
        int i3;
        if ((i2 & 4) != 0) {
            f2 = 1.0f;
        } else {
            f2 = f;
        }
        if ((i2 & 8) != 0) {
            defaults2 = DefaultStyles.DEFAULT_STYLE;
        }
        DrawStyle defaults22 = defaults2;
        if ((i2 & 16) != 0) {
            colorFilterHolder2 = null;
        } else {
            colorFilterHolder2 = colorFilterHolder;
        }
        if ((i2 & 32) != 0) {
            i3 = DrawScope.Companion.getDefaultBlendMode();
        } else {
            i3 = i;
        }
        drawPainter(drawScope, bounds2, brush, f2, defaults22, colorFilterHolder2, i3);
    }

    /**
     * Same dispatch as drawPainter, but j takes the brush's place, and the calls are drawRect,
     * drawBitmap and drawRoundRect.
     */
    public static final void drawPainterOffset(DrawScope drawScope, Bounds2 bounds2, long j, float f, DrawStyle defaults2, ColorFilterHolder colorFilterHolder, int i) {
        if (bounds2 instanceof Bounds2.RectBounds) {
            TextMetrics textMetrics = ((Bounds2.RectBounds) bounds2).getRect();
            drawScope.drawRect(j, topLeftOf(textMetrics), sizeOf(textMetrics), f, defaults2, colorFilterHolder, i);
        } else if (bounds2 instanceof Bounds2.PathBounds) {
            Bounds2.PathBounds pathBounds = (Bounds2.PathBounds) bounds2;
            ImageBitmap image = pathBounds.getImage();
            if (image != null) {
                drawScope.drawBitmap(image, j, f, defaults2, colorFilterHolder, i);
            } else {
                SourceRect path = pathBounds.getPath();
                // The radius comes from the upper 32 bits of the packed size, exactly as in
                // drawPainter.
                float intBitsToFloat = Float.intBitsToFloat((int) (path.getPackedSize() >> 32));
                long topLeft = topLeftOfSource(path);
                long size = sizeOfSource(path);
                long radiusBits = Float.floatToRawIntBits(intBitsToFloat);
                // Same radius packed into both halves of the value
                drawScope.drawRoundRect(j, topLeft, size, CornerRadii.fromPacked(Float.floatToRawIntBits(intBitsToFloat) & 0xffffffffL | radiusBits << 32), defaults2, f, colorFilterHolder, i);
            }
        } else if (bounds2 instanceof Bounds2.ViewBounds) {
            drawScope.drawBitmap(((Bounds2.ViewBounds) bounds2).getView(), j, f, defaults2, colorFilterHolder, i);
        } else {
            Stubs.fail();
        }
    }

    /**
     * Reads the same i2 bits (4, 8, 16 and 32) as drawPainterDefaults before delegating to
     * drawPainterOffset.
     */
    public static void drawPainterOffsetDefaults(DrawScope drawScope, Bounds2 bounds2, long j, float f, DrawStyle defaults2, ColorFilterHolder colorFilterHolder, int i, int i2, Object obj) {
        float f2;
        ColorFilterHolder colorFilterHolder2;
        int i3;
        if ((i2 & 4) != 0) {
            f2 = 1.0f;
        } else {
            f2 = f;
        }
        if ((i2 & 8) != 0) {
            defaults2 = DefaultStyles.DEFAULT_STYLE;
        }
        DrawStyle defaults22 = defaults2;
        if ((i2 & 16) != 0) {
            colorFilterHolder2 = null;
        } else {
            colorFilterHolder2 = colorFilterHolder;
        }
        if ((i2 & 32) != 0) {
            i3 = DrawScope.Companion.getDefaultBlendMode();
        } else {
            i3 = i;
        }
        drawPainterOffset(drawScope, bounds2, j, f2, defaults22, colorFilterHolder2, i3);
    }

    /**
     * Width is right minus left and height is bottom minus top. For left 10 and right 30, the
     * width is 20.0f, whose raw bits 0x41A00000 land in the upper half.
     */
    public static final long sizeOf(TextMetrics textMetrics) {
        float width = textMetrics.getRight() - textMetrics.getLeft();
        float height = textMetrics.getBottom() - textMetrics.getTop();
        long widthBits = Float.floatToRawIntBits(width);
        // Masking the height bits with 0xffffffffL stops the sign extension of a negative float's
        // bits from overwriting the width in the upper half.
        return SizeKt.packSize(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32);
    }

    /**
     * Same layout as sizeOf (width high, height low), but the width and height are read directly
     * from the SourceRect.
     */
    public static final long sizeOfSource(SourceRect sourceRect) {
        float width = sourceRect.getWidth();
        float height = sourceRect.getHeight();
        return SizeKt.packSize((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    /**
     * Left goes in the upper 32 bits and top in the lower, masked so that a negative top does not
     * spill into the left half.
     */
    public static final long topLeftOf(TextMetrics textMetrics) {
        float left = textMetrics.getLeft();
        float top = textMetrics.getTop();
        return DragStartEvent.packOffset((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
    }

    /**
     * Same packing as topLeftOf, taken from a SourceRect.
     */
    public static final long topLeftOfSource(SourceRect sourceRect) {
        float left = sourceRect.getLeft();
        float top = sourceRect.getTop();
        return DragStartEvent.packOffset((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
    }
}
