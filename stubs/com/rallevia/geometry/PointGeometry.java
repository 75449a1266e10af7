// Stand-in for the map SDK's native renderer: a point geometry, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;

/**
 * A single position.
 */
public class PointGeometry extends Geometry {
  private final MapPos pos;

  public PointGeometry(MapPos pos) {
    this.pos = pos;
  }

  public MapPos getPos() {
    return pos;
  }

  @Override
  public MapBounds getBounds() {
    return new MapBounds(pos, pos);
  }

  @Override
  public MapPos getCenterPos() {
    return pos;
  }
}
