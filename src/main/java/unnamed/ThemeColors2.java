/*
 * Selects theme colors. The theme counts as dark when either the dark theme flag or the night map
 * flag is set, and in that case each getter returns its dark choice. The primary and secondary
 * fields take their ThemePalette values once, at construction.
 */
package unnamed;

public final class ThemeColors2 {

    public final boolean isDark;
    public final int colorPrimary;
    public final int colorSecondary;

    public ThemeColors2(boolean isDarkTheme, boolean isNightMap) {
        this.isDark = isDarkTheme || isNightMap;
        this.colorPrimary = ThemePalette.primary;
        this.colorSecondary = ThemePalette.secondary;
    }

    public final int getPrimaryA() {
        return isDark ? ThemePalette.primaryADark : colorPrimary;
    }

    public final int getPrimaryB() {
        return this.isDark ? ThemePalette.primaryBDark : colorPrimary;
    }

    public final int getSecondaryA() {
        return this.isDark ? ThemePalette.secondaryADark : ThemePalette.secondaryALight;
    }

    public final int getSecondaryB() {
        return this.isDark ? ThemePalette.secondaryBDark : ThemePalette.secondaryBLight;
    }

    public final int getSurface() {
        // The surface swaps the two base colors: primary when dark, secondary otherwise.
        return this.isDark ? colorPrimary : colorSecondary;
    }
}
