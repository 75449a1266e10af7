/*
 * Dagger factory for DriverPrefs, built from SharedPreferences and a StringCombiner. create stores
 * both providers. get resolves each one on every call and passes the results to newInstance, which
 * calls the DriverPrefs constructor directly and can be used outside the component.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScopedStoreFactory implements Factory<DriverPrefs> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<StringCombiner> stringCombinerProvider;

    public ScopedStoreFactory(Provider<SharedPreferences> provider, Provider<StringCombiner> provider2) {
        this.preferencesProvider = provider;
        this.stringCombinerProvider = provider2;
    }

    public static ScopedStoreFactory create(Provider<SharedPreferences> provider, Provider<StringCombiner> provider2) {
        return new ScopedStoreFactory(provider, provider2);
    }

    public static DriverPrefs newInstance(SharedPreferences sharedPreferences, StringCombiner stringCombiner) {
        return new DriverPrefs(sharedPreferences, stringCombiner);
    }

    @Override
    public DriverPrefs get() {
        // The preferences are resolved before the combiner, and each call makes a new DriverPrefs.
        return newInstance(this.preferencesProvider.get(), this.stringCombinerProvider.get());
    }
}
