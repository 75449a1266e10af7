package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Every get() builds a new ProfileStore, pulling the current values from both providers.
 */
public final class PreferencesStoreFactory implements Provider5<ProfileStore> {
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<Gson> gsonProvider;

    public PreferencesStoreFactory(Provider2<SharedPreferences> preferencesProvider, Provider2<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PreferencesStoreFactory create(Provider2<SharedPreferences> preferencesProvider, Provider2<Gson> gsonProvider) {
        return new PreferencesStoreFactory(preferencesProvider, gsonProvider);
    }

    /**
     * Builds the store directly, for callers that already hold both dependencies.
     */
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
