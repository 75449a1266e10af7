// Stand-in for the map SDK's native renderer: a map position, kept on the JVM.
package com.rallevia.core;

/**
 * A position in the coordinates of some projection (x east, y north, z up).
 */
public class MapPos {
  private final double x;
  private final double y;
  private final double z;

  public MapPos() {
    this(0, 0, 0);
  }

  public MapPos(double x, double y) {
    this(x, y, 0);
  }

  public MapPos(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  /** Nothing native stands behind a position here, so there is nothing to free. */
  public void delete() {
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MapPos)) {
      return false;
    }
    MapPos pos = (MapPos) obj;
    return pos.x == x && pos.y == y && pos.z == z;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
  }

  @Override
  public String toString() {
    return "MapPos [x=" + x + ", y=" + y + ", z=" + z + "]";
  }
}
