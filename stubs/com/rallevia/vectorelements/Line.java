// Stand-in for the map SDK's native renderer: a line, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.LineStyle;

/**
 * A polyline drawn with a line style.
 */
public class Line extends VectorElement {
  private final LineStyle style;

  public Line(MapPosVector poses, LineStyle style) {
    super(new LineGeometry(poses));
    this.style = style;
  }

  @Override
  public LineGeometry getGeometry() {
    return (LineGeometry) super.getGeometry();
  }

  public LineStyle getStyle() {
    return style;
  }
}
