/*
 * Holds one- and six-dp values from Dp.of, plus a near-zero test.
 */
package unnamed;

public final class DpConstants {
    public static final float SIX_DP = Dp.of(6f);
    public static final float ONE_DP = Dp.of(1f);

    public static final float getOneDp() {
        return ONE_DP;
    }

    public static final float getSixDp() {
        return SIX_DP;
    }

    public static final boolean isNearZero(final float value) {
        return isNearZeroFloat(value);
    }

    public static final boolean isNearZeroFloat(final float value) {
        // NaN counts as near zero and the bound is strict: -0.4f and 0.49f pass, 0.5f does not.
        return java.lang.Float.isNaN(value) || Math.abs(value) < 0.5f;
    }
}
