package unnamed;

import android.content.SharedPreferences;

/**
 * Every get() reads both providers again and builds a new PlayerSettings. Nothing is cached.
 */
public final class PlayerSettingsFactory implements Provider5<PlayerSettings> {
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<StringCombiner> stringCombinerProvider;

    public PlayerSettingsFactory(Provider2<SharedPreferences> preferencesProvider, Provider2<StringCombiner> stringCombinerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.stringCombinerProvider = stringCombinerProvider;
    }

    public static PlayerSettingsFactory create(Provider2<SharedPreferences> preferencesProvider, Provider2<StringCombiner> stringCombinerProvider) {
        return new PlayerSettingsFactory(preferencesProvider, stringCombinerProvider);
    }

    /**
     * This lets callers that already hold both dependencies build an instance without providers.
     */
    public static PlayerSettings newInstance(SharedPreferences preferences, StringCombiner stringCombiner) {
        return new PlayerSettings(preferences, stringCombiner);
    }

    @Override
    public PlayerSettings get() {
        return newInstance(this.preferencesProvider.get(), this.stringCombinerProvider.get());
    }
}
