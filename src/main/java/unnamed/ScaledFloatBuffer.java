/*
 * Abstract holder for a fixed-size float array, with x and y scale factors and read, write and
 * position counters for subclasses.
 */
package unnamed;

public abstract class ScaledFloatBuffer<T> {
    public final float[] data;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public int readOffset = 0;
    public int writeOffset = 0;
    public int position = 0;

    public ScaledFloatBuffer(int capacity) {
        this.data = new float[capacity];
    }

    public void reset() {
        // Only position is cleared; the offsets, scale factors and array contents are kept.
        position = 0;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public int capacity() {
        return data.length;
    }
}
