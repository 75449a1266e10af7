package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;

/**
 * A class for marrying the lifecycle of {@link Shader} and {@link Matrix}.
 */
public final class ShaderMatrixHolder {
    public Matrix matrix;
    public Shader shader;

    /**
     * Returns the shader whose local matrix is kept in sync with the held matrix.
     */
    public final Shader getShader() {
        return shader;
    }

    /** Have the shader hold on to the same matrix instance to avoid redundant allocations */
    public final Matrix getMatrix() {
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        return matrix;
    }

    /**
     * Make sure we inject the matrix when setting the shader.
     * The local matrix is only set when both the matrix and the shader are not null.
     */
    public final void setShader(Shader shader) {
        // A shader set before any matrix exists keeps its own local matrix until setMatrixValues
        // is called.
        Matrix matrix = this.matrix;
        if (matrix != null && shader != null) {
            shader.setLocalMatrix(matrix);
        }

        this.shader = shader;
    } 

    /** Instead of reassigning the matrix, set the float values into the held instance;
     * null values clear the matrix */
    public final void setMatrixValues(float[] values) {
        // Null values drop the held matrix and pass null to setLocalMatrix, which resets the
        // shader to identity. Otherwise getMatrix creates the matrix on first use and reuses it
        // afterwards.
        Matrix matrix = values == null ? (Matrix)null : this.getMatrix();
        if (values == null) {
            this.matrix = null;
        } else {
            MatrixExtensions.setValues(matrix, values);
        }

        Shader shader = this.shader;
        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
    }

}
