// Stand-in for the map SDK's native renderer: the Douglas-Peucker simplifier, kept on the JVM.
package com.rallevia.geometry;

/**
 * Drops line vertices closer than the tolerance (in pixels) to the simplified line when the
 * renderer draws; the stand-in draws nothing, so it only keeps the tolerance.
 */
public class DouglasPeuckerGeometrySimplifier extends GeometrySimplifier {
  private final float tolerance;

  public DouglasPeuckerGeometrySimplifier(float tolerance) {
    this.tolerance = tolerance;
  }
}
