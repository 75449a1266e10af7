/*
 * Picks a floating action button's resource ids from two flags: dark theme and battery saver
 * active. Instances compare equal by those two flags alone. Background and ripple depend only on
 * the battery-saver flag, while icon and icon color use both flags.
 */
package unnamed;

public final class BatterySaverFabTheme {
    public final boolean isDarkTheme;
    public final boolean isBatterySaverActive;

    public BatterySaverFabTheme(boolean isDarkTheme, boolean isBatterySaverActive) {
        this.isDarkTheme = isDarkTheme;
        this.isBatterySaverActive = isBatterySaverActive;
    }

    public final int getIconColorRes() {
        // There are three outcomes. Saver off with dark theme gives the dark color, saver on in
        // either theme gives the active color, and saver off with light theme gives the light
        // color. Example: dark=false, saver=true fails the first test, passes the second and
        // yields iconColorActive.
        return (!this.isBatterySaverActive && this.isDarkTheme) ? FabThemeRes.iconColorDark : (this.isBatterySaverActive || this.isDarkTheme) ? FabThemeRes.iconColorActive : FabThemeRes.iconColorLight;
    }

    public final int getBackgroundRes() {
        return !this.isBatterySaverActive ? FabThemeRes.backgroundInactive : FabThemeRes.backgroundActive;
    }

    public final int getIconRes() {
        // Same three-way choice as getIconColorRes, applied to the icon drawable.
        return (!this.isBatterySaverActive && this.isDarkTheme) ? FabThemeRes.iconDark : (this.isBatterySaverActive || this.isDarkTheme) ? FabThemeRes.iconActive : FabThemeRes.iconLight;
    }

    public final int getRippleRes() {
        return !this.isBatterySaverActive ? FabThemeRes.backgroundInactive : FabThemeRes.backgroundActive;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatterySaverFabTheme)) {
            return false;
        }
        BatterySaverFabTheme batterySaverFabTheme = (BatterySaverFabTheme) obj;
        return this.isDarkTheme == batterySaverFabTheme.isDarkTheme && this.isBatterySaverActive == batterySaverFabTheme.isBatterySaverActive;
    }

    public int hashCode() {
        return (Boolean.hashCode(this.isDarkTheme) * 31) + Boolean.hashCode(this.isBatterySaverActive);
    }

    public String toString() {
        return "BatterySaverFabTheme(isDarkTheme=" + this.isDarkTheme + ", isBatterySaverActive=" + this.isBatterySaverActive + ')';
    }
}
