/*
 * Immutable top and bottom offsets. The only constructor sets left and right to zero, so getLeft
 * always returns 0.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

public class BoundOffset {

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public BoundOffset(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = 0;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

}
