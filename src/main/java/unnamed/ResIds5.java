/*
 * Two color resource ids exposed as constants.
 */
package unnamed;

public final class ResIds5 {
    public static final int firstResId = R.color.nds_black_0_white_100;
    public static final int secondResId = R.color.nds_black_100_white_0;
}
