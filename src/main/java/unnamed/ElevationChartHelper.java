/*
 * Draws an elevation profile on an MPAndroidChart LineChart from a track of (distance, elevation)
 * points. The constructor styles the chart once through setupChart. setTrack builds five data sets
 * and hands them to the chart: a smoothed filled profile, two dashed horizontal guide lines at the
 * highest and lowest elevation, and two single-point markers. The data-set fields are state shared
 * by setTrack, setNightMode and clearChart: setNightMode colours whichever of them exist, and
 * clearChart drops them all. Resource colours are picked by the nightMode flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Pair;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Locale;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ElevationChartHelper {

    /**
     * Loaded in setupChart, which the constructor runs before any data set is built, so every data
     * set gets a non-null typeface.
     */
    public Typeface typeface;
    /**
     * Null before the first setTrack and after clearChart, which is why setNightMode checks each
     * data set for null.
     */
    public LineDataSet elevationDataSet;
    /**
     * Dashed horizontal guide lines at the highest and lowest elevation, spanning the whole
     * distance range.
     */
    public LineDataSet ascentDataSet;
    public LineDataSet descentDataSet;
    /**
     * Single-entry markers drawn as hollow circles with a value label; both are built in setTrack
     * and recoloured in setNightMode.
     */
    public LineDataSet minPointDataSet;
    public LineDataSet maxPointDataSet;

    public final LineChart chart;
    public final Context context;

    /**
     * Last requested colour scheme; setTrack reapplies it to the data sets it has just built.
     */
    public boolean nightMode;

    /**
     * Axis and data colours are not set here: they stay at library defaults until the first
     * setNightMode call, which setTrack makes.
     */
    public ElevationChartHelper(Context context, LineChart lineChart, boolean nightModeEnabled) {
        nightMode = nightModeEnabled;
        this.context = context;
        this.chart = lineChart;
        setupChart();
    }

    /**
     * Clears the values of any current LineData before dropping the field references and the
     * chart's data, then redraws the now empty chart.
     */
    public final void clearChart() {
        if (chart.getLineData() != null) {
            chart.getLineData().clearValues();
        }
        elevationDataSet = null;
        ascentDataSet = null;
        descentDataSet = null;
        minPointDataSet = null;
        maxPointDataSet = null;
        chart.clear();
        chart.invalidate();
    }

    /**
     * Formats an x-axis distance in metres, switching to whole kilometres from 1000 upward; for
     * example 850 gives "850 m" and 1500 gives "2 km", because %.0f rounds half up.
     */
    public final String formatDistance(float value) {
        if (value < 1000) {
            return String.format(Locale.US, "%.0f m", value);
        }
        else {
            return String.format(Locale.US, "%.0f km", value / 1000);
        }
    }

    /**
     * Builds the smoothed, filled profile. Line width 0 leaves only the fill visible. Its colours,
     * and the final fill alpha of 90 or 51, are set later by setNightMode, replacing the 200 set
     * here.
     */
    public final LineDataSet createElevationDataSet(ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.06f);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(0f);
        dataSet.setFormLineWidth(0f);
        dataSet.setCircleRadius(4);
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawValues(false);
        dataSet.setValueTypeface(typeface);
        dataSet.setValueTextSize(12);
        dataSet.setFillAlpha(200);
        return dataSet;
    }

    /**
     * Builds a straight dashed line with 5 dp dashes, 5 dp gaps and no fill; setTrack uses it for
     * both guide lines, and setNightMode gives it the grid colour.
     */
    public final LineDataSet createAscentDataSet(ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(1.5f);
        dataSet.setValueTextSize(12);
        dataSet.setFillColor(Color.TRANSPARENT);
        dataSet.enableDashedLine(UiUtils.dpToPx(context, 5), UiUtils.dpToPx(context, 5), 2f);
        dataSet.setHighlightEnabled(false);
        dataSet.setFillAlpha(0);
        return dataSet;
    }

    /**
     * Builds a marker drawn as a circle with a hole. Unlike the profile, it draws its value,
     * formatted through StringFormatUtil.format.
     */
    public final LineDataSet createPointDataSet(ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, "point");
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawFilled(false);
        dataSet.setDrawCircles(true);
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleRadius(4);
        dataSet.setCircleHoleRadius(2);
        dataSet.setValueTypeface(typeface);
        dataSet.setValueTextSize(12);
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return StringFormatUtil.format(context, value);
            }
        });
        dataSet.setFillColor(Color.TRANSPARENT);
        dataSet.setHighlightEnabled(false);
        dataSet.setFillAlpha(0);
        return dataSet;
    }

    /**
     * Loads the typeface first because the axis setup below uses it. Sets an extra offset of 50 on
     * the left and 20 on the other sides. Colours that depend on the mode are left to
     * setNightMode.
     */
    public final void setupChart() {
        typeface = FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);

        int padding = 20;

        chart.setExtraOffsets(50, padding, padding, padding);

        chart.setNoDataText("");
        chart.setNoDataTextTypeface(typeface);
        chart.setNoDataTextColor(Color.BLACK);

        chart.setBackgroundColor(context.getResources().getColor(R.color.elevation_chart_background));
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);

        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(true);

        chart.setAutoScaleMinMaxEnabled(true);
        // Lifts the cap on visible entries so the number of entries does not suppress value
        // labels.
        chart.setMaxVisibleValueCount(Integer.MAX_VALUE);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return formatDistance(value);
            }
        });
        xAxis.setTypeface(typeface);
        xAxis.setSpaceMin(1f);
        // Forces exactly five evenly spaced distance labels, each formatted by formatDistance.
        xAxis.setLabelCount(5, true);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceMax(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setSpaceMin(1f);
        leftAxis.setSpaceMax(1f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setTypeface(typeface);
        leftAxis.setTextSize(11f);
        // Elevation labels are whole metres, so 123.6 is shown as "124 m".
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.0f m", value);
            }
        });
        chart.setGridBackgroundColor(Color.TRANSPARENT);

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        chart.animateXY(50, 50);

        chart.invalidate();
    }

    /**
     * Rebuilds every data set from the track and installs them as the chart's data. For example,
     * points (0, 100), (500, 140) and (1000, 120) give guide lines at 140 and 100 from x 0 to
     * 1000, and markers at (500, 140) and (0, 100).
     */
    public void setTrack(GestureTrack gestureTrack) {
        // A null track, or one without points, clears the chart instead of drawing an empty one.
        if (gestureTrack == null || gestureTrack.getPoints().isEmpty()) {
            clearChart();
            return;
        }
        ArrayList<Entry> ascentEntries = new ArrayList<>();
        ArrayList<Entry> descentEntries = new ArrayList<>();
        ArrayList<Entry> minEntries = new ArrayList<>();
        ArrayList<Entry> maxEntries = new ArrayList<>();
        ArrayList<Entry> elevationEntries = new ArrayList<>();

        // Each pair's first value becomes x (distance) and its second becomes y (elevation),
        // narrowed from double to float.
        for (Pair<Double, Double> point : gestureTrack.getPoints()) {
            float distance = point.first.floatValue();
            float elevation = point.second.floatValue();
            elevationEntries.add(new Entry(distance, elevation));
        }

        elevationDataSet = createElevationDataSet(elevationEntries);

        // Pins the x axis to the track's own distance range so the profile spans the full width.
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(elevationDataSet.getXMin());
        xAxis.setAxisMaximum(elevationDataSet.getXMax());

        ascentEntries.add(new Entry(elevationDataSet.getXMin(), elevationDataSet.getYMax()));
        ascentEntries.add(new Entry(elevationDataSet.getXMax(), elevationDataSet.getYMax()));

        descentEntries.add(new Entry(elevationDataSet.getXMin(), elevationDataSet.getYMin()));
        descentEntries.add(new Entry(elevationDataSet.getXMax(), elevationDataSet.getYMin()));

        Entry minEntry = null;
        Entry maxEntry = null;

        // Takes the first entry whose y equals the data set's minimum or maximum, so with ties the
        // earliest point in track order wins.
        for (Entry entry : elevationEntries)
        {
            if (minEntry == null && entry.getY() == elevationDataSet.getYMin()) {
                minEntry = entry;
            }
            if (maxEntry == null && entry.getY() == elevationDataSet.getYMax()) {
                maxEntry = entry;
            }
        }
        maxEntries.add(maxEntry);
        minEntries.add(minEntry);

        ascentDataSet = createAscentDataSet(ascentEntries);
        descentDataSet = createAscentDataSet(descentEntries);
        minPointDataSet = createPointDataSet(maxEntries);
        maxPointDataSet = createPointDataSet(minEntries);

        // Data sets are drawn in this order: the filled profile first, then the guide lines, then
        // the markers on top.
        LineData data = new LineData(elevationDataSet, ascentDataSet, descentDataSet, minPointDataSet, maxPointDataSet);

        chart.setData(data);
        // Colours the new data sets in the current mode; the invalidate inside setNightMode is
        // what redraws the chart after setData.
        setNightMode(nightMode);
    }

    /**
     * Stores the mode and recolours the axes and any existing data sets, so it is safe to call
     * before a track is set or after clearChart. Grid and guide lines share one colour resource,
     * as do the profile line, its fill and the circles.
     */
    public void setNightMode(boolean nightModeEnabled) {
        nightMode = nightModeEnabled;
        int axisTextColor;
        int valueTextColor;
        int circleHoleColor;
        int axisLineColor;
        if (nightModeEnabled) {
            axisTextColor = context.getResources().getColor(R.color.elevation_chart_axis_text_night);
            valueTextColor = context.getResources().getColor(R.color.elevation_chart_value_text_night);
            circleHoleColor = context.getResources().getColor(R.color.elevation_chart_circle_hole_night);
            axisLineColor = context.getResources().getColor(R.color.elevation_chart_axis_line_night);
        }
        else {
            axisTextColor = context.getResources().getColor(R.color.elevation_chart_axis_text_day);
            valueTextColor = context.getResources().getColor(R.color.elevation_chart_value_text_day);
            circleHoleColor = context.getResources().getColor(R.color.elevation_chart_circle_hole_day);
            axisLineColor = context.getResources().getColor(R.color.elevation_chart_axis_line_day);
        }
        int gridColor = context.getResources().getColor(R.color.elevation_chart_grid);
        int guideLineColor = context.getResources().getColor(R.color.elevation_chart_grid);

        int lineColor = context.getResources().getColor(R.color.elevation_chart_line);
        int circleColor = context.getResources().getColor(R.color.elevation_chart_line);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisLineColor);
        xAxis.setGridColor(gridColor);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(axisTextColor);
        leftAxis.setAxisLineColor(axisLineColor);
        leftAxis.setGridColor(gridColor);

        if (elevationDataSet != null) {
            elevationDataSet.setValueTextColor(valueTextColor);
            elevationDataSet.setCircleColor(circleColor);
            elevationDataSet.setCircleHoleColor(circleHoleColor);
            elevationDataSet.setFillColor(lineColor);
            elevationDataSet.setColor(lineColor);
            // The profile fill is stronger at night: alpha 90 against 51 by day.
            elevationDataSet.setFillAlpha(nightModeEnabled ? 90 : 51);
        }
        if (ascentDataSet != null) {
            ascentDataSet.setColor(guideLineColor);
        }
        if (descentDataSet != null) {
            descentDataSet.setColor(guideLineColor);
        }
        if (minPointDataSet != null) {
            minPointDataSet.setValueTextColor(valueTextColor);
            minPointDataSet.setCircleColor(circleColor);
            minPointDataSet.setCircleHoleColor(circleHoleColor);
            minPointDataSet.setFillColor(lineColor);
            minPointDataSet.setColor(lineColor);
        }
        if (maxPointDataSet != null) {
            maxPointDataSet.setValueTextColor(valueTextColor);
            maxPointDataSet.setCircleColor(circleColor);
            maxPointDataSet.setCircleHoleColor(circleHoleColor);
            maxPointDataSet.setFillColor(lineColor);
            maxPointDataSet.setColor(lineColor);
        }
        chart.invalidate();
    }
}
