/*
 * Dagger factory that builds a PlaybackRepository from five providers. create and the constructor
 * take the providers in the same order as newInstance's parameters, and get reads each provider
 * once per call and passes the results to newInstance. newInstance can also be called directly
 * with ready objects, without going through the providers.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackRepositoryFactory implements Factory<PlaybackRepository> {
    public final Provider<AlertRepository> storeProvider;
    public final Provider<Cache> cacheProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SearchHistoryStore> dispatcherProvider;
    public final Provider<Preferences> prefsProvider;

    public static PlaybackRepositoryFactory create(Provider<AlertRepository> provider2, Provider<Cache> provider22, Provider<Context> provider23, Provider<SearchHistoryStore> provider24, Provider<Preferences> provider25) {
        return new PlaybackRepositoryFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static PlaybackRepository newInstance(AlertRepository alertRepository, Cache cache, Context context, SearchHistoryStore searchHistoryStore, Preferences preferences) {
        return new PlaybackRepository(alertRepository, cache, context, searchHistoryStore, preferences);
    }

    public PlaybackRepositoryFactory(Provider<AlertRepository> provider2, Provider<Cache> provider22, Provider<Context> provider23, Provider<SearchHistoryStore> provider24, Provider<Preferences> provider25) {
        this.storeProvider = provider2;
        this.cacheProvider = provider22;
        this.contextProvider = provider23;
        this.dispatcherProvider = provider24;
        this.prefsProvider = provider25;
    }

    @Override
    public PlaybackRepository get() {
        // Each call builds a new repository; whether its dependencies are shared across calls
        // depends on the injected providers.
        return newInstance(this.storeProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.dispatcherProvider.get(), this.prefsProvider.get());
    }
}
