/*
 * Dagger factory that builds a CruisePrefs from the injected SharedPreferences; get resolves the
 * provider and calls newInstance, which other code can also call directly.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CruisePrefsFactory implements Factory<CruisePrefs> {
    public final Provider<SharedPreferences> preferencesProvider;

    public CruisePrefsFactory(Provider<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    public static CruisePrefsFactory create(Provider<SharedPreferences> provider) {
        return new CruisePrefsFactory(provider);
    }

    public static CruisePrefs newInstance(SharedPreferences sharedPreferences) {
        return new CruisePrefs(sharedPreferences);
    }

    @Override
    public CruisePrefs get() {
        // Makes a new CruisePrefs on every call, with nothing cached here.
        return newInstance(this.preferencesProvider.get());
    }
}
