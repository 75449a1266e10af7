package unnamed;

public class MatrixUtils {
    public static final float[] scratchMatrix = new float[32];

    // Writes a 4x4 identity matrix into the array starting at the given offset.
    public static void setIdentityAt(float[] fArr, int i) {
        for (int i2 = 0; i2 < 16; i2++) {
            fArr[i + i2] = 0.0f;
        }
        // A stride of 5 hits offsets 0, 5, 10 and 15, which is the diagonal. The array needs at
        // least offset + 16 entries.
        for (int i3 = 0; i3 < 16; i3 += 5) {
            fArr[i + i3] = 1.0f;
        }
    }
}
