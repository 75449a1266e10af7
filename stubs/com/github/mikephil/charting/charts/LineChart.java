// Stand-in for MPAndroidChart's LineChart (JitPack only, not on Maven Central): a View that draws the lines of the
// entries it is given on its Canvas, with the left y axis, the bottom x axis and their grid lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws its LineData scaled into the view less the extra offsets; with no data it shows the no-data text. */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private Typeface noDataTypeface;
    private int noDataColor = Color.BLACK;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float left, top, right, bottom;
    private float minX, maxX, minY, maxY;
    public boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom, autoScaleMinMax;
    public int maxVisibleValueCount = 100;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getLineData() {
        return data;
    }

    /** Drops the data; the chart shows the no-data text until new data is set. */
    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextTypeface(Typeface typeface) { noDataTypeface = typeface; }
    public void setNoDataTextColor(int color) { noDataColor = color; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    /** Point values are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    /** Room around the content, in pixels. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    /** Shows the data at once (no animation on this stand-in). */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sx(float x) {
        return left + (x - minX) / Math.max(maxX - minX, 1e-6f) * (getWidth() - left - right);
    }

    private float sy(float y) {
        return getHeight() - bottom - (y - minY) / Math.max(maxY - minY, 1e-6f) * (getHeight() - top - bottom);
    }

    private void text(Canvas canvas, String text, float x, float y, int color, float sizeDp, Typeface typeface,
            Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(px(sizeDp));
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    private void range() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.dataSets) {
            minX = Math.min(minX, set.getXMin());
            maxX = Math.max(maxX, set.getXMax());
            minY = Math.min(minY, set.getYMin());
            maxY = Math.max(maxY, set.getYMax());
        }
        minX = Float.isNaN(xAxis.axisMinimum) ? minX - xAxis.spaceMin : xAxis.axisMinimum;
        maxX = Float.isNaN(xAxis.axisMaximum) ? maxX + xAxis.spaceMax : xAxis.axisMaximum;
        minY = Float.isNaN(axisLeft.axisMinimum) ? minY - axisLeft.spaceMin : axisLeft.axisMinimum;
        maxY = Float.isNaN(axisLeft.axisMaximum) ? maxY + axisLeft.spaceMax : axisLeft.axisMaximum;
    }

    /** Grid lines, axis line and labels of one axis; count labels evenly over its range. */
    private void drawAxis(Canvas canvas, AxisBase axis, boolean horizontal) {
        if (!axis.enabled) return;
        float from = horizontal ? minX : minY, to = horizontal ? maxX : maxY;
        int count = Math.max(axis.labelCount, 2);
        float step = Math.max((to - from) / (count - 1), axis.granularity);
        paint.setStrokeWidth(px(1f));
        for (float value = from; value <= to + step / 1000; value += step) {
            float pos = horizontal ? sx(value) : sy(value);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(axis.gridColor);
            if (axis.drawGridLines) {
                if (horizontal) canvas.drawLine(pos, top, pos, getHeight() - bottom, paint);
                else canvas.drawLine(left, pos, getWidth() - right, pos, paint);
            }
            if (axis.drawLabels) {
                String label = axis.formatter.getFormattedValue(value);
                if (horizontal) text(canvas, label, pos, getHeight() - bottom + px(axis.textSize) + px(4), axis.textColor,
                        axis.textSize, axis.typeface, Paint.Align.CENTER);
                else text(canvas, label, left - px(4), pos, axis.textColor, axis.textSize, axis.typeface, Paint.Align.RIGHT);
            }
        }
        if (axis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.axisLineColor);
            if (horizontal) canvas.drawLine(left, getHeight() - bottom, getWidth() - right, getHeight() - bottom, paint);
            else canvas.drawLine(left, top, left, getHeight() - bottom, paint);
        }
    }

    /** The set's line through its entries, straight or as a cubic curve (control points from the neighbours). */
    private Path line(LineDataSet set, List<Entry> entries) {
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                path.moveTo(sx(e.getX()), sy(e.getY()));
            } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry prev = entries.get(i - 1), before = entries.get(Math.max(i - 2, 0));
                Entry next = entries.get(Math.min(i + 1, entries.size() - 1));
                float k = set.cubicIntensity;
                path.cubicTo(sx(prev.getX() + (e.getX() - before.getX()) * k), sy(prev.getY() + (e.getY() - before.getY()) * k),
                        sx(e.getX() - (next.getX() - prev.getX()) * k), sy(e.getY() - (next.getY() - prev.getY()) * k),
                        sx(e.getX()), sy(e.getY()));
            } else {
                path.lineTo(sx(e.getX()), sy(e.getY()));
            }
        }
        return path;
    }

    private void drawSet(Canvas canvas, LineDataSet set, boolean drawValues) {
        List<Entry> entries = new java.util.ArrayList<>(set.entries);
        entries.removeIf(e -> e == null);
        if (entries.isEmpty()) return;
        Path path = line(set, entries);
        if (set.drawFilled) {
            Path fill = new Path(path);
            fill.lineTo(sx(entries.get(entries.size() - 1).getX()), getHeight() - bottom);
            fill.lineTo(sx(entries.get(0).getX()), getHeight() - bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.fillColor);
            paint.setAlpha(set.fillAlpha);
            canvas.drawPath(fill, paint);
        }
        if (set.lineWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(set.lineWidth));
            paint.setPathEffect(set.dash);
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
        }
        for (Entry e : entries) {
            float x = sx(e.getX()), y = sy(e.getY());
            if (set.drawCircles) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, px(set.circleRadius), paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    canvas.drawCircle(x, y, px(set.circleHoleRadius), paint);
                }
            }
            if (drawValues && set.drawValues) {
                String value = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                text(canvas, value, x, y - px(set.circleRadius) - px(4), set.valueTextColor, set.valueTextSize,
                        set.valueTypeface, Paint.Align.CENTER);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.dataSets.isEmpty()) {
            text(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, noDataColor, 12f, noDataTypeface, Paint.Align.CENTER);
            return;
        }
        range();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, getWidth() - right, getHeight() - bottom, paint);
        }
        drawAxis(canvas, xAxis, true);
        drawAxis(canvas, axisLeft, false);
        int total = 0;
        for (LineDataSet set : data.dataSets) total += set.entries.size();
        for (LineDataSet set : data.dataSets) drawSet(canvas, set, total < maxVisibleValueCount);
    }
}
