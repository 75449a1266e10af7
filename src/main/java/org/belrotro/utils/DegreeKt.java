/*
 * Compares compass-style angles after folding them into the range (-180, 180].
 */
package org.belrotro.utils;

/**
 * Helpers for angles given in degrees.
 */
public final class DegreeKt {
  /**
   * Returns the smallest absolute angle between two headings, from 0 to 180. Example: 170 and -170
   * give a raw difference of -340, which wraps to 20.
   */
  public static final float degreeDifference(float degree, float face) {
    float current = normalizeDegree(degree);
    float desired = normalizeDegree(face);
    float diff = desired - current;
    if (diff < -180.0F) {
       diff += 360;
    }
    else if (diff >= 180.0F) {
       diff -= 360;
    }
    return Math.abs(diff);
  }

  public static final float normalizeDegree(float degree) {
    // Java's % keeps the sign, so -450 becomes -90, while 270 stays 270 and is then shifted to
    // -90.
    float angle = degree % 360.0F;
    if (angle > 180.0F) {
      angle -= 360.0F;
    }
    else if (angle <= -180.0F) {
      angle += 360.0F;
    }
    return angle;
  }
}
