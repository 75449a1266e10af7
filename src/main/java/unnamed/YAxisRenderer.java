/*
 * Draws a chart's y-axis onto a Canvas: the axis line, value labels, horizontal grid lines, an
 * optional zero line and limit lines. Axis values become pixel y-coordinates by passing arrays of
 * (x, y) pairs through trans.mapPoints2, with only the y slot filled; horizontal extents come from
 * the viewport's content bounds. Grid, limit and zero lines are drawn inside a clip of the content
 * rect widened vertically by the line width, and the canvas is restored afterwards. Paths, rects
 * and point arrays are kept in fields and reset for reuse; drawZeroLine creates its point array on
 * each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class YAxisRenderer extends AxisRendererBase {

  public YAxis axis;

  public Paint axisLinePaint;

  /**
   * The label paint defaults (black, 10dp text) and the stroke paint used by drawZeroLine are set
   * up only when a viewport handler is present.
   */
  public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
                       ViewportMatrices trans) {
    super(viewPortHandler, trans, yAxis);

    this.axis = yAxis;

    if (this.viewPortHandler != null) {
      labelPaint.setColor(Color.BLACK);
      labelPaint.setTextSize(Utils.convertDpToPixel(10f));

      axisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      axisLinePaint.setColor(Color.GRAY);
      axisLinePaint.setStrokeWidth(1f);
      axisLinePaint.setStyle(Paint.Style.STROKE);
    }
  }

  /**
   * Renders the limit lines for the y-axis.
   *
   * @param c the canvas to draw on
   */
  @Override
  public void renderLimitLines(Canvas c) {
    List<LimitLine> limitLines = axis.getLimitLines();
    // A null or empty list draws nothing.
    if (limitLines == null || limitLines.size() <= 0) return;

    // The x slot stays 0 because only the mapped y is used.
    float[] pts = limitPositions;
    pts[0] = 0;
    pts[1] = 0;

    Path limitLinePath = limitPathBuffer;
    limitLinePath.reset();

    for (int i = 0; i < limitLines.size(); i++) {

      LimitLine l = limitLines.get(i);

      if (!l.isEnabled()) continue;

      // Each line saves the canvas, so its clip is undone at restoreToCount whether or not a label
      // is drawn.
      int clipRestoreCount = c.save();
      limitClipRectBuffer.set(viewPortHandler.getContentRect());
      // A negative inset grows the rect. For example, content from 50 to 400 with line width 2
      // gives a clip from 48 to 402, so a line on the edge is not cut in half.
      limitClipRectBuffer.inset(0.f, -l.getLineWidth());
      c.clipRect(limitClipRectBuffer);

      limitLinePaint.setStyle(Style.STROKE);
      limitLinePaint.setColor(l.getLineColor());
      limitLinePaint.setStrokeWidth(l.getLineWidth());
      limitLinePaint.setPathEffect(l.getDashPathEffect());

      // After mapPoints2 runs, pts[1] is read as the pixel y of this limit.
      pts[1] = l.getLimit();

      trans.mapPoints2(pts);

      limitLinePath.moveTo(viewPortHandler.contentLeft(), pts[1]);
      limitLinePath.lineTo(viewPortHandler.contentRight(), pts[1]);

      c.drawPath(limitLinePath, limitLinePaint);
      // Reset so the next limit line's path does not include this one.
      limitLinePath.reset();

      String label = l.getLabel();

      // draw the label if one is set
      if (label != null && !label.equals("")) {

        limitLinePaint.setStyle(l.getTextStyle());
        limitLinePaint.setPathEffect(null);
        limitLinePaint.setColor(l.getTextColor());
        limitLinePaint.setTypeface(l.getTypeface());
        limitLinePaint.setStrokeWidth(0.5f);
        limitLinePaint.setTextSize(l.getTextSize());

        final float labelLineHeight = Utils.calcTextHeight(limitLinePaint, label);
        final float xOffset = Utils.convertDpToPixel(4f) + l.getXOffset();
        // For example, with line width 1, text height 12 and y offset 0, yOffset is 13. A top
        // label's baseline is then at pts[1] - 13 + 12 = pts[1] - 1, just above the line, and a
        // bottom label's baseline is at pts[1] + 13, below it.
        final float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

        final LimitLine.LabelAlignment align = l.getLabelAlignment();
        if (align == LimitLine.LabelAlignment.RIGHT_TOP) {
          limitLinePaint.setTextAlign(Align.RIGHT);
          c.drawText(label,
              viewPortHandler.contentRight() - xOffset,
              pts[1] - yOffset + labelLineHeight,
              limitLinePaint);
        } else if (align == LimitLine.LabelAlignment.RIGHT_BOTTOM) {
          limitLinePaint.setTextAlign(Align.RIGHT);
          c.drawText(label,
              viewPortHandler.contentRight() - xOffset,
              pts[1] + yOffset,
              limitLinePaint);
        } else if (align == LimitLine.LabelAlignment.LEFT_TOP) {
          limitLinePaint.setTextAlign(Align.LEFT);
          c.drawText(label,
              viewPortHandler.contentLeft() + xOffset,
              pts[1] - yOffset + labelLineHeight,
              limitLinePaint);
        } else {
          // Any other alignment, such as bottom-left, measures from getOffsetLeft rather than
          // contentLeft.
          limitLinePaint.setTextAlign(Align.LEFT);
          c.drawText(label,
              viewPortHandler.getOffsetLeft() + xOffset,
              pts[1] + yOffset,
              limitLinePaint);
        }
      }
      c.restoreToCount(clipRestoreCount);
    }
  }

  @Override
  public void renderAxisLabels(Canvas c) {

    if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;

    float[] positions = getTransformedPositions();

    labelPaint.setTypeface(axis.getTypeface());
    labelPaint.setTextSize(axis.getTextSize());
    labelPaint.setColor(axis.getTextColor());

    float xoff = axis.getLabelXOffset();
    // Moves each baseline down by the height of "A" divided by 2.5, plus the axis y offset, so the
    // text sits about centred on its value. For example, a height of 10 gives 4.
    float yoff = Utils.calcTextHeight(labelPaint, "A") / 2.5f + axis.getYOffset();

    YAxis.AxisDependency dependency = axis.getAxisDependency();
    YAxis.LabelPosition labelPosition = axis.getLabelPosition();

    float xPos;

    // A left axis with outside labels right-aligns them to the left of the offset; with inside
    // labels it left-aligns them to the right of it. A right axis mirrors this around
    // contentRight.
    if (dependency == YAxis.AxisDependency.LEFT) {
      if (labelPosition == YAxis.LabelPosition.OUTSIDE_CHART) {
        labelPaint.setTextAlign(Align.RIGHT);
        xPos = viewPortHandler.getOffsetLeft() - xoff;
      } else {
        labelPaint.setTextAlign(Align.LEFT);
        xPos = viewPortHandler.getOffsetLeft() + xoff;
      }

    } else {
      if (labelPosition == YAxis.LabelPosition.OUTSIDE_CHART) {
        labelPaint.setTextAlign(Align.LEFT);
        xPos = viewPortHandler.contentRight() + xoff;
      } else {
        labelPaint.setTextAlign(Align.RIGHT);
        xPos = viewPortHandler.contentRight() - xoff;
      }
    }

    drawAxisLabelsAt(c, xPos, positions, yoff);
  }

  public void drawAxisLabelsAt(Canvas c, float fixedPosition, float[] positions, float offset) {
    // For example, with entryCount 5 and both end entries disabled, indices 1 to 3 are drawn;
    // positions[i * 2 + 1] is entry i's pixel y.
    int from = axis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
    int to = axis.isDrawTopYLabelEntryEnabled()
        ? axis.entryCount
        : (axis.entryCount - 1);

    // draw
    for (int i = from; i < to; i++) {
      String text = axis.getFormattedLabel(i);
      c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, labelPaint);
    }
  }

  public RectF getGridClipRect() {
    gridClipRect.set(viewPortHandler.getContentRect());
    // The clip is widened by the grid line width above and below.
    gridClipRect.inset(0.f, -axisBase.getGridLineWidth());
    return gridClipRect;
  }

  @Override
  public void renderAxisLine(Canvas c) {

    if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) return;

    axisPaint.setColor(axis.getAxisLineColor());
    axisPaint.setStrokeWidth(axis.getAxisLineWidth());

    // The line is drawn on the content edge on the axis's side.
    if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
      c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(),
          viewPortHandler.contentLeft(), viewPortHandler.contentBottom(), axisPaint);
    } else {
      c.drawLine(viewPortHandler.contentRight(), viewPortHandler.contentTop(),
          viewPortHandler.contentRight(), viewPortHandler.contentBottom(), axisPaint);
    }
  }

  /**
   * Draws the horizontal grid lines and, if enabled, the zero line.
   */
  @Override
  public void renderGridLines(Canvas c) {

    if (!axis.isEnabled())
      return;

    if (axis.isDrawGridLinesEnabled()) {

      int clipRestoreCount = c.save();
      c.clipRect(getGridClipRect());

      // One mapped (x, y) pair per axis entry.
      float[] positions = getTransformedPositions();

      gridPaint.setColor(axis.getGridColor());
      gridPaint.setStrokeWidth(axis.getGridLineWidth());
      gridPaint.setPathEffect(axis.getGridDashPathEffect());

      Path gridLinePath = gridPathBuffer;
      gridLinePath.reset();

      // draw the grid
      for (int i = 0; i < positions.length; i += 2) {
        c.drawPath(buildGridLinePath(gridLinePath, i, positions), gridPaint);
        gridLinePath.reset();
      }

      c.restoreToCount(clipRestoreCount);
    }

    // The zero line is drawn even when grid lines are off, under its own clip.
    if (axis.isDrawZeroLineEnabled()) {
      drawZeroLine(c);
    }
  }

  /**
   * Grid lines run from getOffsetLeft to contentRight, while limit and zero lines start at
   * contentLeft.
   */
  public Path buildGridLinePath(Path p, int i, float[] positions) {
    p.moveTo(viewPortHandler.getOffsetLeft(), positions[i + 1]);
    p.lineTo(viewPortHandler.contentRight(), positions[i + 1]);
    return p;
  }

  public float[] gridPositions = new float[2];

  public RectF gridClipRect = new RectF();

  public Path gridPathBuffer = new Path();

  public float[] getTransformedPositions() {

    // The array is reallocated only when the entry count changes. For example, 3 entries give 6
    // slots, with the y values in slots 1, 3 and 5.
    if (gridPositions.length != axis.entryCount * 2) {
      gridPositions = new float[axis.entryCount * 2];
    }
    float[] positions = gridPositions;

    for (int i = 0; i < positions.length; i += 2) {
      // only fill y values
      positions[i + 1] = axis.entries[i / 2];
    }

    trans.mapPoints2(positions);
    return positions;
  }

  public Path zeroLinePath = new Path();
  /**
   * Draws the zero line.
   *
   * @param c the canvas to draw on
   */
  public void drawZeroLine(Canvas c) {

    int clipRestoreCount = c.save();
    limitClipRect.set(viewPortHandler.getContentRect());
    limitClipRect.inset(0.f, -axis.getZeroLineWidth());
    c.clipRect(limitClipRect);

    // Value 0 is mapped to find the pixel y of the zero line.
    float[] zeroPos = new float[] {0f, 0f};
    trans.mapPoints2(zeroPos);

    axisLinePaint.setColor(axis.getZeroLineColor());
    axisLinePaint.setStrokeWidth(axis.getZeroLineWidth());

    // Reset before use so earlier segments are not drawn again.
    Path zeroLinePath = this.zeroLinePath;
    zeroLinePath.reset();

    zeroLinePath.moveTo(viewPortHandler.contentLeft(), zeroPos[1]);
    zeroLinePath.lineTo(viewPortHandler.contentRight(), zeroPos[1]);

    c.drawPath(zeroLinePath, axisLinePaint);

    c.restoreToCount(clipRestoreCount);
  }

  public RectF limitClipRect = new RectF();

  public Path limitPathBuffer = new Path();
  public float[] limitPositions = new float[2];

  public RectF limitClipRectBuffer = new RectF();
}
