// Stand-in for the map SDK's native renderer: a map envelope, kept on the JVM.
package com.rallevia.core;

/**
 * An area of the map. Here it is always the box it was made from.
 */
public class MapEnvelope {
  private final MapBounds bounds;

  public MapEnvelope(MapBounds bounds) {
    this.bounds = bounds;
  }

  public MapBounds getBounds() {
    return bounds;
  }
}
