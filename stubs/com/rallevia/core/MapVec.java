// Stand-in for the map SDK's native renderer: a map vector, kept on the JVM.
package com.rallevia.core;

/**
 * A direction or offset in map coordinates.
 */
public class MapVec {
  private final double x;
  private final double y;
  private final double z;

  public MapVec(double x, double y) {
    this(x, y, 0);
  }

  public MapVec(double x, double y, double z) {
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
}
