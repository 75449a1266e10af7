// Stand-in for the map SDK's native renderer: a point, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.styles.PointStyle;

/**
 * A dot at a position, drawn with a point style.
 */
public class Point extends VectorElement {
  private volatile PointStyle style;

  public Point(MapPos pos, PointStyle style) {
    super(new PointGeometry(pos));
    this.style = style;
  }

  @Override
  public PointGeometry getGeometry() {
    return (PointGeometry) super.getGeometry();
  }

  public PointStyle getStyle() {
    return style;
  }
}
