// Stand-in for the map SDK's native renderer: the tile load listener base.
package com.rallevia.layers;

/**
 * Told when a tile layer's visible tiles are loaded; the app extends it.
 */
public class TileLoadListener {
  /** Does nothing unless overridden. */
  public void onVisibleTilesLoaded() {
  }
}
