package unnamed;

import android.content.SharedPreferences;

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy;

/**
 * Theme state kept in the settings preference file: the user's dark mode policy (automatic by
 * default), the system's dark flag and the high contrast switch. AppThemeManagerImpl, which also
 * follows the sun and the battery saver, needs the map state that this start-up graph doesn't
 * build yet.
 */
public final class PrefsThemeController implements ThemeController {
    static final String KEY_POLICY = "dark_mode_policy";
    static final String KEY_DARK = "system_dark_mode";
    static final String KEY_HIGH_CONTRAST = "high_contrast";

    private final SharedPreferences preferences;

    public PrefsThemeController(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public DarkModeUpdatePolicy getThemeState() {
        return DarkModeUpdatePolicy.valueOf(preferences.getString(KEY_POLICY, DarkModeUpdatePolicy.AUTOMATIC.name()));
    }

    @Override
    public void setThemeState(DarkModeUpdatePolicy state) {
        preferences.edit().putString(KEY_POLICY, state.name()).apply();
    }

    @Override
    public void setDarkTheme(boolean enabled) {
        preferences.edit().putBoolean(KEY_DARK, enabled).apply();
    }

    @Override
    public void setHighContrast(boolean enabled) {
        preferences.edit().putBoolean(KEY_HIGH_CONTRAST, enabled).apply();
    }

    /**
     * Whether the map is drawn dark: always or never by the policy, else the system's flag.
     */
    public boolean isDark() {
        switch (getThemeState()) {
            case ALWAYS_NIGHT:
                return true;
            case ALWAYS_DAY:
                return false;
            default:
                return preferences.getBoolean(KEY_DARK, false);
        }
    }
}
