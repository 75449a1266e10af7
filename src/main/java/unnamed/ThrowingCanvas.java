/*
 * Canvas implementation of ad2 that refuses to draw. Each drawing, clipping, transform and
 * save-style method throws UnsupportedOperationException. The one exception is f, which passes the
 * bounds and clip op to zc2.a with this canvas. The object keeps no state, so the single shared
 * INSTANCE serves every caller.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ThrowingCanvas implements ad2 {

    @Override
    public void h(float left, float top, float right, float bottom, float startAngleDegrees, float sweepAngleDegrees, boolean useCenter, @NonNull fse paint) {
        // Like every method here except f, it fails at once and leaves nothing drawn or changed.
        throw new UnsupportedOperationException();
    }

    @Override
    public void j(@NonNull ka9 image, long topLeftOffset, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void g(@NonNull ka9 image, long srcOffset, long srcSize, long dstOffset, long dstSize, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void l(long start, long end, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m(float left, float top, float right, float bottom, float paddingLeft, float paddingTop, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void n(@NonNull bwe path, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void r(@NonNull float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void s(@NonNull ozg bounds, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void t(long center, float radius, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void d(@NonNull bwe path, int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void b(float left, float top, float right, float bottom, int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void u(float left, float top, float right, float bottom, @NonNull fse paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void c(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void e(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void o(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void i() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void k() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void p() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void q() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void f(@NonNull ozg bounds, int clipOp) {
        // The only method that does not throw itself; whatever zc2.a does with this canvas decides
        // what happens next.
        zc2.a(this, bounds, clipOp);
    }

    /**
     * Holds no state, so one instance is shared rather than building a new one per use.
     */
    @NonNull
    public static final ThrowingCanvas INSTANCE;

    static {
        INSTANCE = new ThrowingCanvas();
    }
}
