// Stand-in for the map SDK's native renderer: a raster tile layer, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;

/**
 * A layer of image tiles.
 */
public class RasterTileLayer extends TileLayer {
  private volatile long textureCacheCapacity = 10 * 1024 * 1024;

  public RasterTileLayer(TileDataSource dataSource) {
    super(dataSource);
  }

  public void setTextureCacheCapacity(long textureCacheCapacity) {
    this.textureCacheCapacity = textureCacheCapacity;
  }
}
