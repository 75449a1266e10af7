package unnamed;

import android.content.SharedPreferences;
import com.google.android.gms.common.internal.Preconditions;

public final class StringPreference {

    public final PreferenceProvider preferences;

    public final String key;

    public String cachedValue;

    public boolean loaded;

    private final String defaultValue;

    /**
     * Storage is read only on the first call, so later writes to this key from elsewhere are not
     * seen. Returns the default value when the key is absent.
     */
    public final String getValue() {
        if (!this.loaded) {
            this.loaded = true;
            final SharedPreferences p = this.preferences.getSharedPreferences();
            final String key = this.key;
            this.cachedValue = p.getString(key, this.defaultValue);
        }
        return this.cachedValue;
    }

    /**
     * apply writes in the background, while the cache changes right away.
     */
    public final void setValue(final String value) {
        final SharedPreferences.Editor edit = this.preferences.getSharedPreferences().edit();
        edit.putString(this.key, value);
        edit.apply();
        this.cachedValue = value;
    }

    public StringPreference(final PreferenceProvider preferences, final String key, final String defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
