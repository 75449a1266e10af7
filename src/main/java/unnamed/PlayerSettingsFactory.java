/*
 * Dagger factory that builds a new PlayerSettings from a SharedPreferences and a StringCombiner.
 * The static create and newInstance methods offer the same construction without an instance.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerSettingsFactory implements Factory<PlayerSettings> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<StringCombiner> stringCombinerProvider;

    public PlayerSettingsFactory(Provider<SharedPreferences> preferencesProvider, Provider<StringCombiner> stringCombinerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.stringCombinerProvider = stringCombinerProvider;
    }

    public static PlayerSettingsFactory create(Provider<SharedPreferences> preferencesProvider, Provider<StringCombiner> stringCombinerProvider) {
        return new PlayerSettingsFactory(preferencesProvider, stringCombinerProvider);
    }

    public static PlayerSettings newInstance(SharedPreferences preferences, StringCombiner stringCombiner) {
        return new PlayerSettings(preferences, stringCombiner);
    }

    @Override
    public PlayerSettings get() {
        // Nothing is cached, so each call fetches from both providers and constructs a new
        // PlayerSettings.
        return newInstance(this.preferencesProvider.get(), this.stringCombinerProvider.get());
    }
}
