/*
 * Dagger factory for PushSibilStore. get asks both providers for a value on every call and builds
 * a new store each time. newInstance builds a store from values already in hand, and create only
 * wraps the two providers.
 */
package unnamed;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsProvider implements Factory<PushSibilStore> {
    public final Provider<SharedPreferences> orderfieldProvider;
    public final Provider<StringCombiner> projectNumberProvider;

    public SettingsProvider(Provider<SharedPreferences> provider, Provider<StringCombiner> provider2) {
        this.orderfieldProvider = provider;
        this.projectNumberProvider = provider2;
    }

    public static SettingsProvider create(Provider<SharedPreferences> orderfields, Provider<StringCombiner> project) {
        return new SettingsProvider(orderfields, project);
    }

    public static PushSibilStore newInstance(SharedPreferences preferences, StringCombiner combiner) {
        return new PushSibilStore(preferences, combiner);
    }

    @Override
    public PushSibilStore get() {
        return newInstance(this.orderfieldProvider.get(), this.projectNumberProvider.get());
    }
}
