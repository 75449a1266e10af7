// Stand-in for the map SDK's native renderer: a map click, kept on the JVM.
package com.rallevia.ui;

import com.rallevia.core.MapPos;

/**
 * A click on the map that no element listener handled, at a position in the base projection.
 */
public class MapClickInfo {
  private final ClickType clickType;
  private final MapPos clickPos;

  MapClickInfo(ClickType clickType, MapPos clickPos) {
    this.clickType = clickType;
    this.clickPos = clickPos;
  }

  public ClickType getClickType() {
    return clickType;
  }

  public MapPos getClickPos() {
    return clickPos;
  }
}
