// Stand-in for the map SDK's native renderer: a click on a vector tile feature.
package com.rallevia.ui;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.VectorTileFeature;

/**
 * A click on a feature of a vector tile layer. The stand-in decodes no tiles, so it never makes
 * one; a renderer would.
 */
public class VectorTileClickInfo {
  private final ClickType clickType;
  private final MapPos featureClickPos;
  private final VectorTileFeature feature;

  VectorTileClickInfo(ClickType clickType, MapPos featureClickPos, VectorTileFeature feature) {
    this.clickType = clickType;
    this.featureClickPos = featureClickPos;
    this.feature = feature;
  }

  public ClickType getClickType() {
    return clickType;
  }

  public MapPos getFeatureClickPos() {
    return featureClickPos;
  }

  public VectorTileFeature getFeature() {
    return feature;
  }
}
