// Stand-in for the map SDK's native renderer: a line style, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * The line settings a builder held when the style was built.
 */
public class LineStyle extends Style {
  private final Color color;
  private final Bitmap bitmap;
  private final float width;
  private final float stretchFactor;
  private final LineJoinType lineJoinType;
  private final LineEndType lineEndType;

  LineStyle(LineStyleBuilder builder) {
    color = builder.getColor();
    bitmap = builder.bitmap;
    width = builder.width;
    stretchFactor = builder.stretchFactor;
    lineJoinType = builder.lineJoinType;
    lineEndType = builder.lineEndType;
  }

  /** The line's width in pixels; hit tests use it too. */
  public float getWidth() {
    return width;
  }
}
