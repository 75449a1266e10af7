// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): the horizontal axis.
package com.github.mikephil.charting.components;

/** The x axis; its labels are drawn at the bottom. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Kept for callers; labels at both ends are always drawn inside the view. */
    public void setAvoidFirstLastClipping(boolean avoid) {
    }
}
