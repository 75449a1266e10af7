// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): the lines a LineChart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart, drawn in the given order. */
public class LineData {
    public final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
    }
}
