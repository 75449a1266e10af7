/*
 * Declares a drawing surface. Each draw call takes its geometry as long positions and sizes, a
 * shape, an image or a brush, plus a shared tail of alpha, colour filter and blend mode, with
 * style or stroke width, cap and path effect where the call needs them. Callers can also query
 * bounds, center, layout direction and size. A nested Companion singleton supplies default blend
 * mode and filter quality values.
 */
package unnamed;

public interface DrawScope extends yh5 {
    /**
     * Exposes the Companion singleton through the interface, so callers read the defaults without
     * naming the nested class.
     */
    public static final Companion companion = Companion.INSTANCE;

    void drawArc(long color, long start, long end, float strokeWidth, int cap, hwe pathEffect, float alpha, c23 colorFilter, int blendMode);

    void drawArcSegment(long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft, long size, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawBitmap(bwe shape, long color, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawCircle(oy1 brush, long topLeft, long size, long cornerRadius, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawImage(ka9 image, long topLeft, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawImageRect(bwe shape, oy1 brush, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawImageSection(ka9 image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, jv5 style, c23 colorFilter, int blendMode, int filterQuality);

    void drawLine(long color, float radius, long center, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawPath(oy1 brush, long topLeft, long size, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawPathEffect(oy1 brush, long start, long end, float strokeWidth, int cap, hwe pathEffect, float alpha, c23 colorFilter, int blendMode);

    void drawRect(long color, long topLeft, long size, float alpha, jv5 style, c23 colorFilter, int blendMode);

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius, jv5 style, float alpha, c23 colorFilter, int blendMode);

    long getBounds();

    long getCenter();

    eia getLayoutDirection();

    zu5 getSize();

    public final class Companion {

        public static final Companion INSTANCE = new Companion();
        /**
         * Both defaults are read once, from fo1 and sc7, when Companion initializes; the getters
         * below return these same stored values.
         */
        public static final int blendMode = fo1.a.B();
        public static final int filterQuality = sc7.a.a();

        public final int getBlendMode() {
            return blendMode;
        }

        public final int getFilterQuality() {
            return filterQuality;
        }
    }
}
