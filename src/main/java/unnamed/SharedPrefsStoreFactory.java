package unnamed;

import android.content.SharedPreferences;

/**
 * Every get() builds a new SharedPrefsStore from three freshly fetched dependencies. Nothing is
 * cached between calls.
 */
public final class SharedPrefsStoreFactory implements Provider5<SharedPrefsStore> {

    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<Clock4> settingsProvider;
    public final Provider2<StringCombiner> secondaryProvider;

    @Override
    public SharedPrefsStore get() {
        // The arguments must stay in constructor order: preferences, then Clock4, then
        // StringCombiner.
        return newInstance(this.preferencesProvider.get(), this.settingsProvider.get(), this.secondaryProvider.get());
    }

    public static SharedPrefsStoreFactory create(Provider2<SharedPreferences> preferencesProvider, Provider2<Clock4> settingsProvider, Provider2<StringCombiner> secondaryProvider) {
        return new SharedPrefsStoreFactory(preferencesProvider, settingsProvider, secondaryProvider);
    }

    /**
     * Static entry point so callers can build the store directly without going through providers.
     */
    public static SharedPrefsStore newInstance(SharedPreferences preferences, Clock4 settings, StringCombiner secondary) {
        return new SharedPrefsStore(preferences, settings, secondary);
    }

    public SharedPrefsStoreFactory(Provider2<SharedPreferences> preferencesProvider, Provider2<Clock4> settingsProvider, Provider2<StringCombiner> secondaryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
