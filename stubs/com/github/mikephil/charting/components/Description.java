// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): the chart's description text (never drawn here).
package com.github.mikephil.charting.components;

/** The chart's description label. */
public class Description extends ComponentBase {
}
