/*
 * Paints a laid-out text result onto a canvas. It first clips to the layout size when the text
 * overflows and the overflow mode is not visible. It then fills defaults for a missing decoration,
 * shadow or draw style and paints with the span's brush if it has one, otherwise with its color.
 */
package unnamed;

public final class ContentDrawer {

    public static final ContentDrawer INSTANCE = new ContentDrawer();

    public final void drawContent(CanvasOps canvas, LaidOutText layoutResult) {
        // With visible overflow no clip is applied even when the text overflows its size.
        boolean clipped = layoutResult.hasAnyOverflow() && !OverflowMode.matches(layoutResult.getLayoutInput().getOverflow(), OverflowMode.Companion.getVisible());
        if (clipped) {
            // size is packed as width in the high 32 bits and height in the low 32 bits
            float width = (int) (layoutResult.getSize() >> 32);
            float height = (int) (layoutResult.getSize() & 0xffffffffL);
            long origin = DragStartEvent.DEFAULT.packedValue();
            long widthBits = Float.floatToRawIntBits(width);
            // Repacks width and height as raw float bits into one long, width in the high half and
            // height in the low half, and builds the clip rect at the default origin with that
            // size.
            TextMetrics rect = RectFactory.fromOffsetAndSize(origin, FloatPacker.pack(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32));
            canvas.close();
            ClipHelper.clip(canvas, rect, 0, 2, null);
        }
        ResolvedSpanStyle spanStyle = layoutResult.getLayoutInput().getTextStyle().toSpanStyle();
        Decoration textDecoration = spanStyle.getTextDecoration();
        if (textDecoration == null) {
            textDecoration = Decoration.Companion.getNone();
        }
        Shadow2 shadow = spanStyle.getShadow();
        if (shadow == null) {
            shadow = Shadow2.Companion.getNone();
        }
        DrawStyle strokeDefaults = spanStyle.getDrawStyle();
        if (strokeDefaults == null) {
            strokeDefaults = StrokeDefaults.DEFAULT;
        }
        try {
            PaintBrush brush = spanStyle.getBrush();
            if (brush != null) {
                // With a brush, the span color supplies only the alpha; an unspecified color gives
                // full opacity 1.0.
                ParagraphGroup.paintWithBrush$default(layoutResult.getMultiParagraph(), canvas, brush, spanStyle.getColorHolder() != Brush2.Unspecified.INSTANCE ? spanStyle.getColorHolder().getAlpha() : 1.0f, shadow, textDecoration, strokeDefaults, 0, 64, null);
            } else {
                // Without a brush, an unspecified span color falls back to the default color from
                // ColorUtils3.
                ParagraphGroup.paintWithColor$default(layoutResult.getMultiParagraph(), canvas, spanStyle.getColorHolder() != Brush2.Unspecified.INSTANCE ? spanStyle.getColorHolder().getColor() : ColorUtils3.DEFAULT.getDefaultColor(), shadow, textDecoration, strokeDefaults, 0, 32, null);
            }
        } finally {
            // Runs even when painting throws, so when a clip was applied, the save() that pairs
            // with the earlier close() is always made.
            if (clipped) {
                canvas.save();
            }
        }
    }
}
