package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class StorageFactory implements Provider5<RecentShortcutsDataSource> {
    public final Provider2<SharedPreferences> preferencesProvider;
    public final Provider2<Gson> gsonProvider;

    public StorageFactory(Provider2<SharedPreferences> preferencesProvider, Provider2<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static StorageFactory create(Provider2<SharedPreferences> preferencesProvider, Provider2<Gson> gsonProvider) {
        return new StorageFactory(preferencesProvider, gsonProvider);
    }

    public static RecentShortcutsDataSource provide(SharedPreferences prefs, Gson gson) {
        return new RecentShortcutsDataSource(prefs, gson);
    }

    public RecentShortcutsDataSource get() {
        return StorageFactory.provide(preferencesProvider.get(), gsonProvider.get());
    }
}
