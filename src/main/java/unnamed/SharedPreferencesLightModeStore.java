/*
 * Keeps a MapLightMode in SharedPreferences as an int under the key MapLightMode, converting with
 * getValue on write and MapLightMode.Companion.fromValue on read.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedPreferencesLightModeStore implements SettingsHolder {

    public static final Companion Companion = new Companion(null);

    private static final String SETTING_LIGHT_MODE = "MapLightMode";

    public final SharedPreferences preferences;

    public SharedPreferencesLightModeStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public MapLightMode getSettings() {
        // With nothing stored, AUTOMATIC's int is the default, so an empty store reads back
        // AUTOMATIC through fromValue.
        return MapLightMode.Companion.fromValue(preferences.getInt(SETTING_LIGHT_MODE,
                MapLightMode.AUTOMATIC.getValue()
        ));
    }

    @Override
    public void setSettings(MapLightMode setting) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SETTING_LIGHT_MODE, setting.getValue());
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
