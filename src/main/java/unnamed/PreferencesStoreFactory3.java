package unnamed;

import android.content.SharedPreferences;

/**
 * Builds a new CruisePrefs on every get() from the current SharedPreferences. Nothing is cached
 * here.
 */
public final class PreferencesStoreFactory3 implements Provider5<CruisePrefs> {
    public final Provider2<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory3(Provider2<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    public static PreferencesStoreFactory3 create(Provider2<SharedPreferences> provider) {
        return new PreferencesStoreFactory3(provider);
    }

    public static CruisePrefs newInstance(SharedPreferences sharedPreferences) {
        return new CruisePrefs(sharedPreferences);
    }

    @Override
    public CruisePrefs get() {
        return newInstance(this.preferencesProvider.get());
    }
}
