// Stand-in for the map SDK's native renderer: the line style builder, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;

/**
 * Collects a line's pattern bitmap, width in pixels (12 by default), stretch factor, join and end
 * types.
 */
public class LineStyleBuilder extends StyleBuilder {
  Bitmap bitmap;
  float width = 12;
  float stretchFactor = 1;
  LineJoinType lineJoinType = LineJoinType.LINE_JOIN_TYPE_MITER;
  LineEndType lineEndType = LineEndType.LINE_END_TYPE_ROUND;

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setStretchFactor(float stretchFactor) {
    this.stretchFactor = stretchFactor;
  }

  public void setLineJoinType(LineJoinType lineJoinType) {
    this.lineJoinType = lineJoinType;
  }

  public void setLineEndType(LineEndType lineEndType) {
    this.lineEndType = lineEndType;
  }

  public LineStyle buildStyle() {
    return new LineStyle(this);
  }
}
