/*
 * Float and int interpolation helpers, plus a fast approximate cube root.
 */
package unnamed;

public final class MathUtils {
	public static final float lerp(float start, float stop, float fraction) {
		return (1.0F - fraction) * start + stop * fraction;
	}

	/**
	 * Rounds the scaled difference: 10 to 20 at 0.25 gives 2.5, rounded to 3, so the result is 13.
	 */
	public static final int lerpInt(int start, int stop, float fraction) {
		double delta =
				(double) (stop - start) * fraction;
		return start + (int) Math.round(delta);
	}

	public static final float cbrt(float value) {
		// Initial estimate from the bit pattern, refined by two Newton steps
		float x = Float.intBitsToFloat(
				(int) (((long) Float.floatToRawIntBits(value) & 8589934591L) / 3L) + 709952852);
		// Each step computes x - (x³ - value) / (3x²).
		x -= (x - value / (x * x)) * 0.33333334F;
		x -= (x - value / (x * x)) * 0.33333334F;
		return x;
	}
}
