/*
 * Picks the largest or smallest float that a ValueStore.Reader holds for a set of keyframe
 * interpolators, and falls back to a default when none holds one.
 */
package unnamed;

public final class FloatAggregator {
  public static final float resolveMaxValue(ValueStore.Reader value, boolean preferMax, KeyframeInterpolator[] keyframeInterpolatorArr, float defaultValue) {
      return computeMaxValue(value, preferMax, keyframeInterpolatorArr, defaultValue);
  }

  public static final float computeMaxValue(ValueStore.Reader value, boolean preferMax, KeyframeInterpolator[] frameInterpolators, float defaultValue) {
      float candidate = Float.NaN;
      for (KeyframeInterpolator interpolator : frameInterpolators) {
          float resolved = value.getFloat(interpolator, Float.NaN);
          // NaN marks a missing reading. With preferMax true and readings NaN, 3 and 7, the
          // candidate goes 3 and then 7; with preferMax false it stays 3. An empty array or
          // all-NaN readings return defaultValue.
          if (!Float.isNaN(resolved) && (Float.isNaN(candidate) || preferMax == resolved > candidate)) {
              candidate = resolved;
          }
      }
      return Float.isNaN(candidate) ? defaultValue : candidate;
  }
}
