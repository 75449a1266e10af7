// Stand-in for the map SDK's native renderer: a point style, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * The point settings a builder held when the style was built.
 */
public class PointStyle extends Style {
  private final Color color;
  private final Bitmap bitmap;
  private final float size;

  PointStyle(PointStyleBuilder builder) {
    color = builder.getColor();
    bitmap = builder.bitmap;
    size = builder.size;
  }

  /** The point's diameter in pixels; hit tests use it too. */
  public float getSize() {
    return size;
  }
}
