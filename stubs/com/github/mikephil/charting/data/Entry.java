// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): one point of a chart line.
package com.github.mikephil.charting.data;

/** An (x, y) point. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
