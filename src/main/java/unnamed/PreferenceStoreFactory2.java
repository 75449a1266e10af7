/*
 * Dagger factory that builds a new AlertPreferences from a SharedPreferences and a StringCombiner
 * on every get, with no caching of its own.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory2 implements Factory<AlertPreferences> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<StringCombiner> configProvider;

    public PreferenceStoreFactory2(Provider<SharedPreferences> preferencesProvider, Provider<StringCombiner> configProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    public static PreferenceStoreFactory2 create(Provider<SharedPreferences> preferencesProvider, Provider<StringCombiner> configProvider) {
        return new PreferenceStoreFactory2(preferencesProvider, configProvider);
    }

    /**
     * The static builder lets callers that already hold both values construct without providers.
     */
    public static AlertPreferences newInstance(SharedPreferences preferences, StringCombiner config) {
        return new AlertPreferences(preferences, config);
    }

    @Override
    public AlertPreferences get() {
        // Both providers are read on every call, so each call yields a new instance.
        return newInstance(preferencesProvider.get(), configProvider.get());
    }
}
