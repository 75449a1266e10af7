// Stand-in for the map SDK's native renderer: a vector tile layer, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.vectortiles.VectorTileDecoder;

/**
 * A layer of vector tiles styled by a decoder. Clicks on tile features would go to its listener;
 * the stand-in decodes no tiles, so it finds no features to click.
 */
public class VectorTileLayer extends TileLayer {
  private final VectorTileDecoder tileDecoder;
  private volatile long tileCacheCapacity = 10 * 1024 * 1024;
  private volatile VectorTileRenderOrder labelRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAYER;
  private volatile VectorTileRenderOrder buildingRenderOrder = VectorTileRenderOrder.VECTOR_TILE_RENDER_ORDER_LAYER;
  private volatile VectorTileEventListener vectorTileEventListener;

  public VectorTileLayer(TileDataSource dataSource, VectorTileDecoder tileDecoder) {
    super(dataSource);
    this.tileDecoder = tileDecoder;
  }

  public VectorTileDecoder getTileDecoder() {
    return tileDecoder;
  }

  public void setTileCacheCapacity(long tileCacheCapacity) {
    this.tileCacheCapacity = tileCacheCapacity;
  }

  public void setLabelRenderOrder(VectorTileRenderOrder labelRenderOrder) {
    this.labelRenderOrder = labelRenderOrder;
  }

  public VectorTileRenderOrder getBuildingRenderOrder() {
    return buildingRenderOrder;
  }

  public void setBuildingRenderOrder(VectorTileRenderOrder buildingRenderOrder) {
    this.buildingRenderOrder = buildingRenderOrder;
  }

  public void setVectorTileEventListener(VectorTileEventListener vectorTileEventListener) {
    this.vectorTileEventListener = vectorTileEventListener;
  }
}
