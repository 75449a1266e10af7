/*
 * Keeps one boolean preference with a lazily loaded in-memory copy. getValue reads storage only on
 * its first call, and setValue writes through with apply and also updates the copy.
 */
package unnamed;

import android.content.SharedPreferences;
import org.zenvevex.belrotro.panorama.data.api.PreferenceProvider;

public final class BooleanPreference {
    public final PreferenceProvider prefs;

    public final String key;

    public final boolean defaultValue;

    public boolean loaded;

    public boolean cachedValue;

    public BooleanPreference(PreferenceProvider prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        vvf.e(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value2) {
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(key, value2);
        editor.apply();
        cachedValue = value2;
    }

    public final boolean getValue() {
        // setValue does not set loaded, so the first getValue reads storage even after a write and
        // returns the value just applied.
        if (!loaded) {
            loaded = true;
            cachedValue = prefs.getPreferences().getBoolean(key, defaultValue);
        }

        return cachedValue;
    }
}
