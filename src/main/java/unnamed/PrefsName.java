package unnamed;

import org.zenvevex.belrotro.prefs.PrefKey;

/**
 * Names of the app's shared preference files that the application opens at start: the main file,
 * the locale file and the settings section file that PrefsManager keeps under PrefKey.Setting.
 */
public enum PrefsName {
    BELROTRO("BELROTRO"),
    LOCALE("LOCALE"),
    SETTING3(PrefKey.Setting.name());

    private final String name;

    PrefsName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
