// Stand-in for the map SDK's native renderer: a polygon, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.styles.PolygonStyle;

/**
 * An area drawn with a polygon style.
 */
public class Polygon extends VectorElement {
  private volatile PolygonStyle style;

  public Polygon(PolygonGeometry geometry, PolygonStyle style) {
    super(geometry);
    this.style = style;
  }

  public void setGeometry(PolygonGeometry geometry) {
    data().geometry = geometry;
  }

  public void setStyle(PolygonStyle style) {
    this.style = style;
  }
}
