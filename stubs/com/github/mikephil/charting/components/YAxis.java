// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): a vertical axis.
package com.github.mikephil.charting.components;

/** A y axis; the left one is drawn with its labels left of the content. */
public class YAxis extends AxisBase {
}
