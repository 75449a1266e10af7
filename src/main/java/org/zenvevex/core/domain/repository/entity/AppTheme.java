package org.zenvevex.core.domain.repository.entity;

/**
 * The theme the app shows: light, dark, or the dark theme forced by the battery saver.
 */
public enum AppTheme {
    LIGHT,
    DARK,
    BATTERY_SAVER_DARK;

    /** True for both dark themes. */
    public boolean isDark() {
        return this != LIGHT;
    }

    public boolean isBatterySaverDark() {
        return this == BATTERY_SAVER_DARK;
    }
}
