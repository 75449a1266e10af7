// Stand-in for the map SDK's native renderer: a balloon popup, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.styles.BalloonPopupStyle;

/**
 * A popup with a title and a description pointing at a position.
 */
public class BalloonPopup extends Billboard {
  private volatile BalloonPopupStyle style;
  private final String title;
  private final String description;

  public BalloonPopup(MapPos pos, BalloonPopupStyle style, String title, String description) {
    super(pos);
    this.style = style;
    this.title = title;
    this.description = description;
  }

  public BalloonPopupStyle getStyle() {
    return style;
  }

  public void setStyle(BalloonPopupStyle style) {
    this.style = style;
  }
}
