package unnamed;

import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * A stack of 4x4 matrices for OpenGL transformations.
 * The fixed-point variants take 16.16 fixed-point values.
 */

public class MatrixStack {
    /**
     * Matrices sit back to back, 16 floats each. offset is a float index, not a matrix index. The
     * methods here move it in steps of 16, so it stays on a matrix boundary.
     */
    public float[] matrices;
    public int offset;
    /**
     * temp holds two scratch matrices: floats 0..15 and 16..31. rotate and multiply use both
     * slots.
     */
    public float[] temp;

    public MatrixStack() {
        offset = 0;
        // 32 matrices take 512 floats.
        allocate(32);
    }

    /**
     * Moves the top of the stack by the given number of matrices.
     */
    public final void moveOffset(int count) {
        offset += count * 16;
    }

    /**
     * Allocates room for the given number of matrices and sets the current one to identity.
     */
    public final void allocate(int size) {
        matrices = new float[16 * size];
        temp = new float[32];
        // Only the matrix at the current offset becomes identity. The rest of the new array stays
        // zero until something is pushed or loaded.
        setIdentity();
    }

    /**
     * Converts a 16.16 fixed-point value to a float.
     */

    public final float floatFixedPoint(int val) {

        float ret = (float) val;
        // Divides by 2^16. For example, 65536 gives 1.0, 98304 gives 1.5 and -32768 gives -0.5.
        ret = ret / 65536.0f;

        return ret;
    }

    /**
     * Reports a stack underflow or overflow if the top were moved by the given number of matrices.
     */
    public final void checkOffset(int factor) {
        int off;

        // This is the float index the top would move to, for example offset 16 with factor -1
        // gives 0.
        off = offset + factor * 16;

        if (off < 0) {
            throw new IllegalArgumentException("stack underflow");
        }
        // Adding 16 requires the whole target matrix to fit. With 512 floats, a push from offset
        // 496 gives 512 + 16 = 528 > 512, which reports an overflow.
        off += 16;
        if (off > matrices.length) {
            throw new IllegalArgumentException("stack overflow");
        }
    }

    /**
     * Sets the current matrix to a perspective frustum.
     */
    public void setFrustum(float left, float right, float bottom, float top, float zNear, float zFar) {

        Matrix.frustumM(matrices, offset, left, right, bottom, top, zNear, zFar);
    }

    /**
     * Sets the current matrix to a perspective frustum given in fixed point.
     */
    public void setFrustumFixed(int left, int right, int bottom, int top, int zNear, int zFar) {
        setFrustum(floatFixedPoint(left), floatFixedPoint(right), floatFixedPoint(bottom), floatFixedPoint(top), floatFixedPoint(zNear), floatFixedPoint(zFar));
    }

    /**
     * Copies the current matrix into the given array at the given offset.
     */
    public void copyMatrix(float[] m, int off) {

        System.arraycopy(matrices, offset, m, off, 16);
    }

    /**
     * Pops the current matrix off the stack.
     */
    public void pop() {
        checkOffset(-1);
        offset -= 16;
    }

    /**
     * Pushes a copy of the current matrix onto the stack.
     */
    public void push() {
        checkOffset(1);
        // The next slot gets a copy of the current matrix, so later transforms change only the
        // copy and pop returns to the saved one.
        System.arraycopy(matrices, offset, matrices, offset + 16, 16);
        offset += 16;
    }

    /**
     * Rotates the current matrix by an angle in degrees around the given axis.
     */
    public void rotate(float angle, float x, float y, float z) {
        Matrix.setRotateM(temp, 0, angle, x, y, z);
        // The current matrix is copied out first because Matrix.multiplyMM gives undefined results
        // when the result overlaps an operand.
        System.arraycopy(matrices, offset, temp, 16, 16);
        // The result is current × rotation, so the rotation applies to vertices before the
        // existing transform.
        Matrix.multiplyMM(matrices, offset, temp, 16, temp, 0);

    }

    /**
     * Rotates the current matrix around a fixed-point axis; the angle is used as given.
     */
    public void rotateFixed(int angle, int x, int y, int z) {
        // Only the axis is converted from fixed point. An angle of 90 means 90 degrees, not
        // 90/65536.
        rotate(angle, floatFixedPoint(x), floatFixedPoint(y), floatFixedPoint(z));
    }

    /**
     * Scales the current matrix.
     */

    public void scale(float x, float y, float z) {

        Matrix.scaleM(matrices, offset, x, y, z);
    }

    /**
     * Scales the current matrix by fixed-point factors.
     */

    public void scaleFixed(int x, int y, int z) {

        scale(floatFixedPoint(x), floatFixedPoint(y), floatFixedPoint(z));
    }

    /**
     * Translates the current matrix.
     */

    public void translate(float x, float y, float z) {

        Matrix.translateM(matrices, offset, x, y, z);
    }

    /**
     * Translates the current matrix by fixed-point amounts.
     */

    public void translateFixed(int x, int y, int z) {

        translate(floatFixedPoint(x), floatFixedPoint(y), floatFixedPoint(z));
    }

    /**
     * Sets the current matrix to an orthographic projection.
     */

    public void setOrtho(float left, float right, float bottom, float top, float n, float f) {
        Matrix.orthoM(matrices, offset, left, right, bottom, top, n, f);
    }

    /**
     * Sets the current matrix to an orthographic projection given in fixed point.
     */

    public void setOrthoFixed(int left, int right, int bottom, int top, int n, int f) {
        setOrtho(floatFixedPoint(left), floatFixedPoint(right), floatFixedPoint(bottom), floatFixedPoint(top), floatFixedPoint(n), floatFixedPoint(f));
    }


    /**
     * Multiplies the current matrix by 16 fixed-point values from the array.
     */

    public void multiplyFixedFrom(int[] m, int off) {
        for (int i = 0; i < 16; i++) {
            // This fills the second scratch slot, because multiply copies the current matrix into
            // temp[0..15] before multiplying.
            temp[16 + i] = floatFixedPoint(m[off + i]);
        }
        // Callers of multiply must never pass temp at offset 0, because that slot is overwritten
        // with the current matrix first.
        multiply(temp, 16);
    }

    /**
     * Multiplies the current matrix by 16 fixed-point values read from the buffer.
     */

    public void multiplyFixedFromBuffer(IntBuffer buffer) {
        for (int i = 0; i < 16; i++) {
            // Each get advances the buffer position, so exactly 16 ints are consumed.
            temp[16 + i] = floatFixedPoint(buffer.get());
        }
        multiply(temp, 16);
    }

    /**
     * Multiplies the current matrix by 16 values read from the buffer.
     */

    public void multiplyFromBuffer(FloatBuffer buffer) {
        // This is a bulk read of 16 floats into the second scratch slot. It throws
        // BufferUnderflowException if fewer remain.
        buffer.get(temp, 16, 16);
        multiply(temp, 16);
    }

    /**
     * Multiplies the current matrix by the matrix at the given offset of the array.
     */

    public void multiply(float[] m, int off) {
        // A copy is needed for the same reason as in rotate: the result of multiplyMM must not
        // overlap an operand.
        System.arraycopy(matrices, offset, temp, 0, 16);
        // The result is current × m, so m applies to vertices first.
        Matrix.multiplyMM(matrices, offset, temp, 0, m, off);
    }

    /**
     * Replaces the current matrix with 16 values from the array.
     */

    public void loadFrom(float[] m, int off) {
        System.arraycopy(m, off, matrices, offset, 16);
    }

    /**
     * Replaces the current matrix with 16 fixed-point values from the array.
     */

    public void loadFixedFrom(int[] m, int off) {
        for (int i = 0; i < 16; i++) {
            matrices[offset + i] = (float) m[i + off];
            // This is the same 16.16 conversion as floatFixedPoint, done in place.
            matrices[offset + i] = matrices[offset + i] / 65536.0f;
        }
    }

    /**
     * Replaces the current matrix with 16 fixed-point values read from the buffer.
     */

    public void loadFixedFromBuffer(IntBuffer buffer) {
        for (int n = offset, i = 0; i < 16; i++, ++n) {
            matrices[n] = floatFixedPoint(buffer.get());
        }
    }

    /**
     * Replaces the current matrix with 16 values read from the buffer.
     */

    public void loadFromBuffer(FloatBuffer buffer) {
        // Reads 16 floats from the buffer's position and advances it. Fewer than 16 remaining
        // throws BufferUnderflowException.
        buffer.get(matrices, offset, 16);
    }

    /**
     * Sets the current matrix to identity.
     */

    public void setIdentity() {
        Matrix.setIdentityM(matrices, offset);
    }

}
