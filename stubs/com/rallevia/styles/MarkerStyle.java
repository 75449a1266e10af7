// Stand-in for the map SDK's native renderer: a marker style, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;

/**
 * The marker settings a builder held when the style was built.
 */
public class MarkerStyle extends BillboardStyle {
  private final Bitmap bitmap;
  private final float size;
  private final float anchorPointX;
  private final float anchorPointY;
  private final BillboardOrientation orientationMode;
  private final BillboardScaling scalingMode;

  MarkerStyle(MarkerStyleBuilder builder) {
    super(builder);
    bitmap = builder.bitmap;
    size = builder.size;
    anchorPointX = builder.anchorPointX;
    anchorPointY = builder.anchorPointY;
    orientationMode = builder.orientationMode;
    scalingMode = builder.scalingMode;
  }

  /** The marker's width in pixels; hit tests use it too. */
  public float getSize() {
    return size;
  }
}
