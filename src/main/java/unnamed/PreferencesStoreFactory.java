/*
 * Dagger factory that builds a ProfileStore from shared preferences and a Gson instance. On every
 * call, get pulls a value from each provider and passes both to newInstance, so each call returns
 * a new ProfileStore. create is the static entry point that builds the factory from its two
 * providers.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<ProfileStore> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new PreferencesStoreFactory(preferencesProvider, gsonProvider);
    }

    public static ProfileStore newInstance(SharedPreferences preferences, Gson gson) {
        return new ProfileStore(preferences, gson);
    }

    @Override
    public ProfileStore get() {
        SharedPreferences preferences = preferencesProvider.get();
        Gson gson = gsonProvider.get();
        return newInstance(preferences, gson);
    }
}
