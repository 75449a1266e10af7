/*
 * Converts between the nine values of an Android Matrix and a 16-float 4x4 array in column-major
 * order. The 3x3 matrix's third row and column move to the fourth, and the z axis stays identity.
 * setTransposedValues is the inverse of getMatrix4x4Values.
 */
package unnamed;

import android.graphics.Matrix;

public final class MatrixUtils {
    /**
     * Sets the matrix from a 4x4 value array and restores the array's first nine entries afterwards.
     */
    public static final void setTransposedValues(Matrix what, float[] transposedValues) {
        // Saves indices 0–8 because the first nine slots are overwritten with the 3x3 form and
        // restored after setValues; the array must hold at least 16 floats.
        float v11 = transposedValues[0];
        float v12 = transposedValues[1];
        float v13 = transposedValues[2];
        float v21 = transposedValues[3];
        float v22 = transposedValues[4];
        float v23 = transposedValues[5];
        float v31 = transposedValues[6];
        float v32 = transposedValues[7];
        float v33 = transposedValues[8];
        float m14 = transposedValues[12];
        float m24 = transposedValues[13];
        float m34 = transposedValues[15];

        // Collects the 3x3 values row by row from 4x4 indices 0, 4, 12, then 1, 5, 13, then 3, 7,
        // 15.
        transposedValues[0] = v11;
        transposedValues[1] = v22;
        transposedValues[2] = m14;
        transposedValues[3] = v12;
        transposedValues[4] = v23;
        transposedValues[5] = m24;
        transposedValues[6] = v21;
        transposedValues[7] = v32;
        transposedValues[8] = m34;

        what.setValues(transposedValues);

        transposedValues[0] = v11;
        transposedValues[1] = v12;
        transposedValues[2] = v13;
        transposedValues[3] = v21;
        transposedValues[4] = v22;
        transposedValues[5] = v23;
        transposedValues[6] = v31;
        transposedValues[7] = v32;
        transposedValues[8] = v33;
    }

    /**
     * Writes the values of the provided Android Matrix into the array as a 4x4 matrix.
     */
    public static final void getMatrix4x4Values(float[] values, Matrix out) {
        out.getValues(values);
        float v11 = values[0];
        float v12 = values[1];
        float v13 = values[2];
        float v21 = values[3];
        float v22 = values[4];
        float v23 = values[5];
        float v31 = values[6];
        float v32 = values[7];
        float v33 = values[8];

        // The 3x3 entry at row r and column c lands at index r + 4c, with the third row and column
        // mapped to 3; translation x, at 3x3 index 2, goes to 12.
        values[0] = v11;
        values[1] = v21;
        values[2] = 0.0F;
        values[3] = v31;
        values[4] = v12;
        values[5] = v22;
        values[6] = 0.0F;
        values[7] = v32;
        values[8] = 0.0F;
        values[9] = 0.0F;
        values[10] = 1.0F;
        values[11] = 0.0F;
        values[12] = v13;
        values[13] = v23;
        values[14] = 0.0F;
        values[15] = v33;
    }

    /**
     * Room for two 4x4 matrices.
     */
    public static final float[] scratchMatrix = new float[32];

    // Writes a 4x4 identity matrix into the array starting at the given offset.
    public static void setIdentityAt(float[] matrix, int offset) {
        for (int i = 0; i < 16; i++) {
            matrix[offset + i] = 0.0f;
        }
        // Stepping by 5 hits the diagonal indices 0, 5, 10 and 15; the array needs offset + 16
        // slots.
        for (int i = 0; i < 16; i += 5) {
            matrix[offset + i] = 1.0f;
        }
    }
}
