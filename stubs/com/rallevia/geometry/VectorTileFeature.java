// Stand-in for the map SDK's native renderer: a vector tile feature, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.Variant;

/**
 * A feature of a vector tile, with the name of the tile layer it came from.
 */
public class VectorTileFeature extends Feature {
  private final String layerName;

  public VectorTileFeature(String layerName, Geometry geometry, Variant properties) {
    super(geometry, properties);
    this.layerName = layerName;
  }

  public String getLayerName() {
    return layerName;
  }
}
