// Stand-in for the map SDK's native renderer: the tile layer base, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;

/**
 * A layer of tiles from a tile data source. The stand-in loads no tiles for drawing, so once the
 * view has shown a frame the visible tiles count as loaded.
 */
public class TileLayer extends Layer {
  private final TileDataSource dataSource;
  private volatile float zoomLevelBias;
  private volatile TileLoadListener tileLoadListener;

  TileLayer(TileDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public void setZoomLevelBias(float zoomLevelBias) {
    this.zoomLevelBias = zoomLevelBias;
  }

  public TileLoadListener getTileLoadListener() {
    return tileLoadListener;
  }

  public void setTileLoadListener(TileLoadListener tileLoadListener) {
    this.tileLoadListener = tileLoadListener;
  }
}
