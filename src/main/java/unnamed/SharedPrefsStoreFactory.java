/*
 * Dagger factory for SharedPrefsStore. Each get call pulls SharedPreferences, a Clock and a
 * StringCombiner from their providers and passes them to a new store, so no instance is kept here.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedPrefsStoreFactory implements Factory<SharedPrefsStore> {

    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Clock> settingsProvider;
    public final Provider<StringCombiner> secondaryProvider;

    @Override
    public SharedPrefsStore get() {
        // The arguments must stay in constructor order: preferences, then Clock, then
        // StringCombiner.
        return newInstance(this.preferencesProvider.get(), this.settingsProvider.get(), this.secondaryProvider.get());
    }

    /**
     * create and the constructor take the providers in the same order in which newInstance takes
     * the values, so the three pairs line up.
     */
    public static SharedPrefsStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Clock> settingsProvider, Provider<StringCombiner> secondaryProvider) {
        return new SharedPrefsStoreFactory(preferencesProvider, settingsProvider, secondaryProvider);
    }

    /**
     * Builds a store directly from ready values, bypassing the providers.
     */
    public static SharedPrefsStore newInstance(SharedPreferences preferences, Clock settings, StringCombiner secondary) {
        return new SharedPrefsStore(preferences, settings, secondary);
    }

    public SharedPrefsStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<Clock> settingsProvider, Provider<StringCombiner> secondaryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
