// Stand-in for the map SDK's native renderer: screen bounds, kept on the JVM.
package com.rallevia.core;

/**
 * An axis-aligned box on the map view in pixels.
 */
public class ScreenBounds {
  private final ScreenPos min;
  private final ScreenPos max;

  public ScreenBounds(ScreenPos a, ScreenPos b) {
    min = new ScreenPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()));
    max = new ScreenPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()));
  }

  public ScreenPos getMin() {
    return min;
  }

  public ScreenPos getMax() {
    return max;
  }
}
