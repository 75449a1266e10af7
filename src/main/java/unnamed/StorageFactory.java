/*
 * Dagger factory producing RecentShortcutsDataSource. get takes SharedPreferences and Gson from
 * their providers and passes them to provide, which constructs a new data source. Each get call
 * therefore creates a new instance, and create only wraps the two providers.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<RecentShortcutsDataSource> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;

    public StorageFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static StorageFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new StorageFactory(preferencesProvider, gsonProvider);
    }

    public static RecentShortcutsDataSource provide(SharedPreferences prefs, Gson gson) {
        return new RecentShortcutsDataSource(prefs, gson);
    }

    public RecentShortcutsDataSource get() {
        return StorageFactory.provide(preferencesProvider.get(), gsonProvider.get());
    }
}
