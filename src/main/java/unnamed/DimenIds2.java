package unnamed;

/**
 * Raw resource ids. They must match the packaged resources exactly.
 */
public final class DimenIds2 {
    public static final int smallSpacing = 2131166606;
    public static final int mediumSpacing = 2131166607;
    public static final int largeSpacing = 2131166608;
    public static final int extraLargeSpacing = 2131166610;
}
