/*
 * Static helpers that turn SizeOptions widths into long values through TextUnits.of, plus a shared
 * ZERO built from 0.
 */
package unnamed;

public final class MapSizes {
    public static final long ZERO = TextUnits.of(0);

    public static final long getWidthPacked(SizeOptions sizeOptions) {
        return TextUnits.of(sizeOptions.getWidth());
    }

    public static final long getZero() {
        return ZERO;
    }

    public static final long getSizeForMode(SizeOptions sizeOptions, SizeMode mode) {
        switch (mode) {
            case Mid:
                return TextUnits.of(sizeOptions.getMidWidth());
            case Tight:
                return TextUnits.of(sizeOptions.getTightWidth());
            default:
                // Only Mid and Tight are handled; any other mode goes to Stubs.fail, and 0 is
                // returned if that call comes back.
                Stubs.fail();
                return 0L;
        }
    }
}
