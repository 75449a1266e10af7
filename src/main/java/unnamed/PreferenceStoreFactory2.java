package unnamed;

import android.content.SharedPreferences;

/**
 * Builds a new AlertPreferences on every get(); this factory caches nothing.
 */
public final class PreferenceStoreFactory2 implements Provider5<AlertPreferences> {
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<StringCombiner> configProvider;

    public PreferenceStoreFactory2(Provider2<SharedPreferences> preferencesProvider, Provider2<StringCombiner> configProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    public static PreferenceStoreFactory2 create(Provider2<SharedPreferences> preferencesProvider, Provider2<StringCombiner> configProvider) {
        return new PreferenceStoreFactory2(preferencesProvider, configProvider);
    }

    public static AlertPreferences newInstance(SharedPreferences preferences, StringCombiner config) {
        return new AlertPreferences(preferences, config);
    }

    @Override
    public AlertPreferences get() {
        // Both providers are asked on each call, so their own scoping decides whether instances
        // are reused.
        return newInstance(preferencesProvider.get(), configProvider.get());
    }
}
