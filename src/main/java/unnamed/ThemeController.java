package unnamed;

/**
 * Reads and replaces the theme state, with separate switches for dark theme and high contrast.
 */
public interface ThemeController {
    SettingsState3 getThemeState();

    void setThemeState(SettingsState3 state);

    void setDarkTheme(boolean enabled);

    void setHighContrast(boolean enabled);
}
