/*
 * Declares the drawing contract a canvas backend implements: circles, rectangles, rounded
 * rectangles, ovals, arcs, lines, images and paths, plus clipping and matrix state through save,
 * restore, rotate, transform and reset. Circle centers, line ends and image positions and sizes
 * arrive as single long values. Styled calls take an fse, while drawRect and the WithMode variants
 * take an int mode instead.
 */
package unnamed;

public interface CanvasOps {
    void drawCircle(long center, float radius, fse paint);

    void drawImageRect(ka9 image, long srcOffset, long srcSize, long dstOffset, long dstSize, fse paint);

    void reset();

    void transform(float[] matrix);

    void drawRoundRect(float left, float top, float right, float bottom, fse paint);


    void moveTo(float sx, float sy);
    void lineTo(float ex, float ey);

    void drawPath(bwe path, fse properties);
    void drawPathWithMode(bwe path, int mode);

    void clipPath(ozg boundMatrix, fse properties);
    void clipPathWithMode(ozg boundMatrix, int mode);

    void drawImage(ka9 img, long offset, fse properties);

    void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, fse paint);

    void drawLine(long start, long end, fse properties);

    void drawOval(float left, float top, float right, float bottom, float radiusX, float radiusY, fse properties);

    void drawRect(float left, float top, float right, float bottom, int mode);

    void rotate(float angle);

    void close();

    void restore();

    void save();
}
