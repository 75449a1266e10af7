/*
 * Rebuilds the offset matrix inherited from ViewportMatrices from values read off the viewport
 * handler, and mirrors it horizontally when inverted is true.
 */
package unnamed;

import android.graphics.Matrix;

public class MatrixTransform extends ViewportMatrices {
    public MatrixTransform(v2n viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareOffset(boolean inverted) {
        // Reset first: the non-inverted path only post-multiplies, so leftover state would
        // otherwise compound across calls.
        this.offsetMatrix.reset();
        Matrix matrix = this.offsetMatrix;
        if (!inverted) {
            matrix.postTranslate(this.viewPortHandler.E(), this.viewPortHandler.l() - this.viewPortHandler.D());
            return;
        }
        matrix.setTranslate(-(this.viewPortHandler.m() - this.viewPortHandler.F()), this.viewPortHandler.l() - this.viewPortHandler.D());
        // The mirror is applied after the translation, so it also flips the translated x offset.
        this.offsetMatrix.postScale(-1.0f, 1.0f);
    }
}
