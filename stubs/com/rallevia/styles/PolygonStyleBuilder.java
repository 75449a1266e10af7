// Stand-in for the map SDK's native renderer: the polygon style builder, kept on the JVM.
package com.rallevia.styles;

/**
 * Collects a polygon's fill color and outline style (none by default).
 */
public class PolygonStyleBuilder extends StyleBuilder {
  LineStyle lineStyle;

  public void setLineStyle(LineStyle lineStyle) {
    this.lineStyle = lineStyle;
  }

  public PolygonStyle buildStyle() {
    return new PolygonStyle(this);
  }
}
