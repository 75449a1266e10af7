// Stand-in for the map SDK's native renderer: the tile data source base, kept on the JVM.
package com.rallevia.datasources;

import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

/**
 * A source of tiles for zoom levels minZoom to maxZoom; the app may extend it.
 */
public abstract class TileDataSource {
  private final int minZoom;
  private final int maxZoom;

  public TileDataSource(int minZoom, int maxZoom) {
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
  }

  public int getMinZoom() {
    return minZoom;
  }

  public int getMaxZoom() {
    return maxZoom;
  }

  /** The tile's data, or null when the source has none for it. */
  public abstract TileData loadTile(MapTile tile);
}
