// Stand-in for the map SDK's native renderer: map bounds, kept on the JVM.
package com.rallevia.core;

/**
 * An axis-aligned box of map positions. The constructor orders the corners, so min is always the
 * lower left.
 */
public class MapBounds {
  private final MapPos min;
  private final MapPos max;

  public MapBounds(MapPos a, MapPos b) {
    min = new MapPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
    max = new MapPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
  }

  public MapPos getMin() {
    return min;
  }

  public MapPos getMax() {
    return max;
  }

  public MapPos getCenter() {
    return new MapPos((min.getX() + max.getX()) / 2, (min.getY() + max.getY()) / 2, (min.getZ() + max.getZ()) / 2);
  }

  /** Whether pos lies inside or on the edge, in x and y. */
  public boolean contains(MapPos pos) {
    return pos.getX() >= min.getX() && pos.getX() <= max.getX() && pos.getY() >= min.getY() && pos.getY() <= max.getY();
  }
}
