// Stand-in for the map SDK's native renderer: a vector tile feature collection, kept on the JVM.
package com.rallevia.geometry;

import java.util.List;

/**
 * A feature collection of vector tile features.
 */
public class VectorTileFeatureCollection extends FeatureCollection {
  public VectorTileFeatureCollection(List<VectorTileFeature> features) {
    super(features);
  }

  @Override
  public VectorTileFeature getFeature(int index) {
    return (VectorTileFeature) features.get(index);
  }
}
