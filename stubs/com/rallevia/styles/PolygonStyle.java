// Stand-in for the map SDK's native renderer: a polygon style, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Color;

/**
 * The polygon settings a builder held when the style was built.
 */
public class PolygonStyle extends Style {
  private final Color color;
  private final LineStyle lineStyle;

  PolygonStyle(PolygonStyleBuilder builder) {
    color = builder.getColor();
    lineStyle = builder.lineStyle;
  }
}
