/*
 * Dagger factory that builds a LocalStore from three providers. Each call to get pulls one value
 * from each provider and passes them to newInstance, so every call constructs a new LocalStore.
 * The static create and newInstance build the factory, or a store, directly from given arguments.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<LocalStore> {
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;
    /**
     * Supplies the third LocalStore constructor argument.
     */
    public final Provider<StringCombiner> schedulerProvider;

    public LocalStoreFactory(Provider<SharedPreferences> preferencesProvider,
                             Provider<Gson> gsonProvider,
                             Provider<StringCombiner> schedulerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static LocalStoreFactory create(Provider<SharedPreferences> preferencesProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<StringCombiner> schedulerProvider) {
        return new LocalStoreFactory(preferencesProvider, gsonProvider, schedulerProvider);
    }

    public static LocalStore newInstance(SharedPreferences preferences,
                                         Gson gson,
                                         StringCombiner scheduler) {
        return new LocalStore(preferences, gson, scheduler);
    }

    @Override
    public LocalStore get() {
        // The providers are queried in argument order on every call; no instance is cached here.
        return newInstance(
                preferencesProvider.get(),
                gsonProvider.get(),
                schedulerProvider.get()
        );
    }
}
