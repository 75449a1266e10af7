package unnamed;

/**
 * Dimension resource ids kept as constants for shared spacing.
 */
public final class DimenIds3 {
    public static final int smallSpacingRes = R.dimen.small_spacing_res;
    public static final int largeSpacingRes = R.dimen.large_spacing_res;
}
