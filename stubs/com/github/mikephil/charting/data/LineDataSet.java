// Stand-in for MPAndroidChart (JitPack only, not on Maven Central): one line of a LineChart and its style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line, their range and how LineChart draws them. */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    public final List<Entry> entries;
    public final String label;
    public Mode mode = Mode.LINEAR;
    public float cubicIntensity = 0.2f;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public float lineWidth = 1f;
    public float formLineWidth;
    public float circleRadius = 4f;
    public float circleHoleRadius = 2f;
    public int color = Color.rgb(140, 234, 255);
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public int circleColor = Color.rgb(140, 234, 255);
    public int circleHoleColor = Color.WHITE;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 17f;
    public Typeface valueTypeface;
    public ValueFormatter valueFormatter;
    public DashPathEffect dash;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setMode(Mode mode) { this.mode = mode; }
    public void setCubicIntensity(float intensity) { cubicIntensity = intensity; }
    public void setDrawFilled(boolean draw) { drawFilled = draw; }
    public void setDrawCircles(boolean draw) { drawCircles = draw; }
    public void setDrawCircleHole(boolean draw) { drawCircleHole = draw; }
    public void setDrawValues(boolean draw) { drawValues = draw; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    /** In dp. */
    public void setLineWidth(float width) { lineWidth = width; }
    /** The width of the legend's line form (no legend is drawn here). */
    public void setFormLineWidth(float width) { formLineWidth = width; }
    /** In dp. */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    /** In dp. */
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public void setColor(int color) { this.color = color; }
    public void setFillColor(int color) { fillColor = color; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    /** In dp. */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    /** Dashes the line: dash and gap lengths in pixels, starting phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public float getXMin() { return extreme(true, false); }
    public float getXMax() { return extreme(true, true); }
    public float getYMin() { return extreme(false, false); }
    public float getYMax() { return extreme(false, true); }

    private float extreme(boolean x, boolean max) {
        float result = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (Entry e : entries) {
            if (e == null) continue;
            float v = x ? e.getX() : e.getY();
            result = max ? Math.max(result, v) : Math.min(result, v);
        }
        return result;
    }
}
