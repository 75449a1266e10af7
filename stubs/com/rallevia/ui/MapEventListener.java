// Stand-in for the map SDK's native renderer: the map event listener base.
package com.rallevia.ui;

/**
 * Told when the map moves, settles, or is clicked where no element listener took the click; the
 * app extends it. Each method does nothing unless overridden.
 */
public class MapEventListener {
  public void onMapMoved() {
  }

  public void onMapStable() {
  }

  public void onMapClicked(MapClickInfo mapClickInfo) {
  }
}
