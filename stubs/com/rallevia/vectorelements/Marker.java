// Stand-in for the map SDK's native renderer: a marker, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.styles.MarkerStyle;

/**
 * A bitmap at a position.
 */
public class Marker extends Billboard {
  private volatile MarkerStyle style;

  public Marker(MapPos pos, MarkerStyle style) {
    super(pos);
    this.style = style;
  }

  public MarkerStyle getStyle() {
    return style;
  }

  public void setStyle(MarkerStyle style) {
    this.style = style;
  }
}
