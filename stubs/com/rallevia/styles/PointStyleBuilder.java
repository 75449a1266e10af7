// Stand-in for the map SDK's native renderer: the point style builder, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;

/**
 * Collects a point's bitmap and size in pixels (20 by default).
 */
public class PointStyleBuilder extends StyleBuilder {
  Bitmap bitmap;
  float size = 20;

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setSize(float size) {
    this.size = size;
  }

  public PointStyle buildStyle() {
    return new PointStyle(this);
  }
}
