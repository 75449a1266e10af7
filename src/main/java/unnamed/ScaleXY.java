package unnamed;

public class ScaleXY {
    public float height;
    public float width;

    /**
     * Defaults to 1x1.
     */
    public ScaleXY() {
        this(1.0f, 1.0f);
    }

    /**
     * Exact float comparison, with no tolerance.
     */
    public boolean isSameSize(float f3, float f6) {
        return this.width == f3 && this.height == f6;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setSize(float f3, float f6) {
        this.width = f3;
        this.height = f6;
    }

    /**
     * Example: width 2 and height 3 print "2.0x3.0".
     */
    public String toString() {
        return getWidth() + "x" + getHeight();
    }

    public ScaleXY(float f3, float f6) {
        this.width = f3;
        this.height = f6;
    }
}
