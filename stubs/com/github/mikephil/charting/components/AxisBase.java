// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): what both axes share; LineChart draws it.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its labels, grid lines, axis line and range (NaN range ends follow the data). */
public class AxisBase extends ComponentBase {
    public ValueFormatter formatter = new ValueFormatter() { };
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.GRAY;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public int labelCount = 6;
    public float granularity;
    public float spaceMin;
    public float spaceMax;
    public float axisMinimum = Float.NaN;
    public float axisMaximum = Float.NaN;

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** The size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    /** Labels drawn; force puts them evenly from the first value to the last. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Room added below the lowest value, in axis units. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    /** Room added above the highest value, in axis units. */
    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }
}
