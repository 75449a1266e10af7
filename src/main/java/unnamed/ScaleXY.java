/*
 * Mutable width and height pair that starts at 1 by 1 when built without arguments. isSameSize
 * uses exact float equality, and toString joins the two values with an x, as in 1.0x1.0.
 */
package unnamed;

public class ScaleXY {
    public float height;
    public float width;

    public ScaleXY() {
        this(1.0f, 1.0f);
    }

    public boolean isSameSize(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        return getWidth() + "x" + getHeight();
    }

    public ScaleXY(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
