package unnamed;

import android.content.SharedPreferences;

/**
 * Every get() creates a new DriverPrefs from fresh provider lookups. newInstance allows building
 * one without a factory instance.
 */
public final class ScopedStoreFactory implements Provider5<DriverPrefs> {
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<StringCombiner> stringCombinerProvider;

    public ScopedStoreFactory(Provider2<SharedPreferences> provider, Provider2<StringCombiner> provider2) {
        this.preferencesProvider = provider;
        this.stringCombinerProvider = provider2;
    }

    public static ScopedStoreFactory create(Provider2<SharedPreferences> provider, Provider2<StringCombiner> provider2) {
        return new ScopedStoreFactory(provider, provider2);
    }

    public static DriverPrefs newInstance(SharedPreferences sharedPreferences, StringCombiner stringCombiner) {
        return new DriverPrefs(sharedPreferences, stringCombiner);
    }

    @Override
    public DriverPrefs get() {
        return newInstance(this.preferencesProvider.get(), this.stringCombinerProvider.get());
    }
}
