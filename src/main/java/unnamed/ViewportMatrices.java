package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Forward mapping from value to pixel is always scale, then the chart matrix, then offset.
 * pixelsToValue applies the inverses in reverse order.
 */
public class ViewportMatrices {

    public Matrix scaleMatrix = new Matrix();
    public Matrix offsetMatrix = new Matrix();
    public v2n chart;

    public Matrix touchMatrix = new Matrix();

    /**
     * matrix combining the scale, chart and offset matrices
     */
    public Matrix chartMatrix = new Matrix();

    public Matrix inverseMatrix = new Matrix();

    /**
     * buffer arrays used for transformations
     */
    public float[] xBuffer = new float[1];
    public float[] yBuffer = new float[1];
    public float[] entryBuffer = new float[1];
    public float[] valueBuffer = new float[1];
    public float[] pointBuffer = new float[2];

    public ViewportMatrices(v2n viewPortHandler) {
        this.chart = viewPortHandler;
    }

    /**
     * Transforms a range of entries into a float array containing the x and
     * y values transformed with all matrices for the phases.
     */
    public float[] transformEntries(s69 data, float phaseX, float phaseY, int from, int to) {
        // The +1 counts both ends. Example: from=10, to=20, phaseX=0.5 gives (int)5 + 1 = 6
        // entries, 12 floats.
        int max = (int) ((to - from) * phaseX) + 1;
        int valueCount = max * 2;

        float[] valuePoints = entryBuffer;
        // The buffer is reused when its size matches, so the returned array is overwritten by the
        // next call.
        if(valuePoints.length != valueCount) {
            valuePoints = new float[valueCount];
            entryBuffer = valuePoints;
        }

        for (int i = 0; i < valueCount; i += 2) {

            fd6 e = data.o(i / 2 + from);

            // Missing entries become (0,0) and are still mapped to pixels.
            if (e != null) {
                valuePoints[i] = e.f();
                valuePoints[i + 1] = e.c() * phaseY;
            } else {
                valuePoints[i] = 0;
                valuePoints[i + 1] = 0;
            }
        }

        getValueMatrix().mapPoints(valuePoints);

        return valuePoints;
    }

    public Matrix getValueMatrix() {
        // Rebuilt into the shared chartMatrix on every call; a held reference changes with later
        // calls.
        chartMatrix.set(scaleMatrix);
        chartMatrix.postConcat(chart.a);
        chartMatrix.postConcat(offsetMatrix);
        return chartMatrix;
    }

    /**
     * Transforms an array of pixel points back to values by inverting all matrices.
     *
     * @param pixels
     */
    public void pixelsToValue(float[] pixels) {
        // Inverses are applied offset first, then chart, then scale, undoing the forward order.
        Matrix tmp = inverseMatrix;
        tmp.reset();

        // invert all matrixes to convert back to the original value
        offsetMatrix.invert(tmp);
        tmp.mapPoints(pixels);

        chart.p().invert(tmp);
        tmp.mapPoints(pixels);

        scaleMatrix.invert(tmp);
        tmp.mapPoints(pixels);
    }

    /**
     * Returns the pixel position for the given x and y values.
     *
     * @param x
     * @param y
     * @return
     */
    public kib valueToPixel(float x, float y) {

        // Writes into the shared pointBuffer; the result is copied into a kib before returning.
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        mapPoints2(pts);

        return kib.b(pts[0],pts[1]);
    }

    /**
     * Returns the x and y values in the chart at the given touch point.
     * This method transforms pixel coordinates to coordinates / values in the chart.
     *
     * @param x
     * @param y
     * @return
     */
    public kib pixelToValues(float x, float y) {

        kib result = kib.b(0.0, 0.0);
        pixelToValuesInto(x, y, result);

        return result;
    }


    /**
     * Transforms the given pixel coordinates to values and writes them into the output point.
     *
     * @param x
     * @param y
     * @param outputPoint an output point
     */
    public void pixelToValuesInto(float x, float y, kib outputPoint) {
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;
        pixelsToValue(pts);
        outputPoint.c = pts[0];
        outputPoint.d = pts[1];
    }

    /**
     * Transforms or transposes a path to pixels using all matrices.
     *
     * @param path
     */
    public void transformPath(Path path) {

        path.transform(scaleMatrix);
        path.transform(chart.p());
        path.transform(offsetMatrix);
    }

    /**
     * Transform an array of points with all matrices.
     *
     * @param pixels
     */
    public void mapPoints2(float[] pixels) {

        scaleMatrix.mapPoints(pixels);
        chart.p().mapPoints(pixels);
        offsetMatrix.mapPoints(pixels);
    }

    /**
     * Prepares the matrix that offsets the content.
     *
     * @param inverted
     */
    public void prepareOffset(boolean inverted) {

        offsetMatrix.reset();

        // The inverted branch translates by (E, -G) and then negates y, flipping the content
        // vertically.
        if (!inverted) {
            offsetMatrix.postTranslate(chart.E(), chart.l() - chart.D());
        } else {
            offsetMatrix.setTranslate(chart.E(), -chart.G());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    /**
     * Prepares the scale matrix; an infinite scale factor is replaced by 0.
     */
    public void prepareScale(float originX, float scaleX, float scaleY, float inverseY) {

        // A nonzero size divided by a zero scale is infinite and becomes 0, collapsing that axis.
        float newWidth = chart.k() / scaleX;
        float newHeight = chart.g() / scaleY;

        scaleX = Float.isInfinite(newWidth) ? 0 : newWidth;
        scaleY = Float.isInfinite(newHeight) ? 0 : newHeight;

        scaleMatrix.reset();
        // Shift to the origin before scaling. y is negated so higher values map to smaller pixel
        // y.
        scaleMatrix.postTranslate(-originX, -inverseY);
        scaleMatrix.postScale(scaleX, -scaleY);
    }

    public void transformRectVertical(RectF r, float phaseY) {

        // Phase scales only the vertical edges here, and only the horizontal edges in
        // transformRectHorizontal, before mapping.
        r.top *= phaseY;
        r.bottom *= phaseY;

        Matrix span = scaleMatrix;
        span.mapRect(r);
        chart.p().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void transformRectHorizontal(RectF r, float phaseX) {

        r.left *= phaseX;
        r.right *= phaseX;

        Matrix span = scaleMatrix;
        span.mapRect(r);
        chart.p().mapRect(r);
        offsetMatrix.mapRect(r);
    }


    public void transformRect(RectF eRect) {
        Matrix span = scaleMatrix;
        span.mapRect(eRect);
        chart.p().mapRect(eRect);
        offsetMatrix.mapRect(eRect);
    }
}
