// Stand-in for the map SDK's native renderer: vector tile render orders.
package com.rallevia.layers;

/** When a part of vector tiles (labels, buildings) is drawn: hidden, with its layer, or last. */
public enum VectorTileRenderOrder {
  VECTOR_TILE_RENDER_ORDER_HIDDEN,
  VECTOR_TILE_RENDER_ORDER_LAYER,
  VECTOR_TILE_RENDER_ORDER_LAST
}
