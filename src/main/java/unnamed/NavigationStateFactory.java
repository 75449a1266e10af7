/*
 * Builds a SearchColors from eleven wcd accessors in a fixed order. The twelfth argument is
 * themeColors.L() when isDarkTrip is true and otherwise repeats themeColors.a(). The last argument
 * is always null.
 */
package unnamed;

public final class NavigationStateFactory {
    public static final SearchColors create(wcd themeColors, boolean isDarkTrip) {
        return new SearchColors(
                themeColors.a(),
                themeColors.r(),
                themeColors.t(),
                themeColors.u(),
                themeColors.x(),
                themeColors.y(),
                themeColors.A(),
                themeColors.m(),
                themeColors.z(),
                themeColors.l(),
                themeColors.B(),
                isDarkTrip ? themeColors.L() : themeColors.a(),
                null);
    }
}
