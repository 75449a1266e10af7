// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): the chart's legend (never drawn here).
package com.github.mikephil.charting.components;

/** The chart's legend. */
public class Legend extends ComponentBase {
}
