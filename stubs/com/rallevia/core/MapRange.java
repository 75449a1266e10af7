// Stand-in for the map SDK's native renderer: a value range, kept on the JVM.
package com.rallevia.core;

/**
 * A closed range of floats, such as a zoom or tilt range.
 */
public class MapRange {
  private final float min;
  private final float max;

  public MapRange(float min, float max) {
    this.min = min;
    this.max = max;
  }

  public float getMin() {
    return min;
  }

  public float getMax() {
    return max;
  }

  /** value moved into the range. */
  public float clamp(float value) {
    return Math.max(min, Math.min(max, value));
  }
}
