// Stand-in for the map SDK's native renderer: a feature, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.Variant;

/**
 * A geometry with its properties.
 */
public class Feature {
  private final Geometry geometry;
  private final Variant properties;

  public Feature(Geometry geometry, Variant properties) {
    this.geometry = geometry;
    this.properties = properties;
  }

  public Geometry getGeometry() {
    return geometry;
  }

  public Variant getProperties() {
    return properties;
  }
}
