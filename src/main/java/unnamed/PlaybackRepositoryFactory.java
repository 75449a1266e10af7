package unnamed;

import android.content.Context;

/**
 * Provider that builds a new PlaybackRepository on every get; no instance is cached here.
 */
public final class PlaybackRepositoryFactory implements Provider5<PlaybackRepository> {
    public final Provider2<AlertRepository> storeProvider;
    public final Provider2<Cache> cacheProvider;
    public final Provider2<Context> contextProvider;
    /**
     * Holds the SearchHistoryStore provider despite its name. Constructor argument order decides
     * which provider fills which slot.
     */
    public final Provider2<SearchHistoryStore> dispatcherProvider;
    public final Provider2<Preferences> prefsProvider;

    public static PlaybackRepositoryFactory create(Provider2<AlertRepository> provider2, Provider2<Cache> provider22, Provider2<Context> provider23, Provider2<SearchHistoryStore> provider24, Provider2<Preferences> provider25) {
        return new PlaybackRepositoryFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static PlaybackRepository newInstance(AlertRepository alertRepository, Cache cache, Context context, SearchHistoryStore searchHistoryStore, Preferences preferences) {
        return new PlaybackRepository(alertRepository, cache, context, searchHistoryStore, preferences);
    }

    public PlaybackRepositoryFactory(Provider2<AlertRepository> provider2, Provider2<Cache> provider22, Provider2<Context> provider23, Provider2<SearchHistoryStore> provider24, Provider2<Preferences> provider25) {
        this.storeProvider = provider2;
        this.cacheProvider = provider22;
        this.contextProvider = provider23;
        this.dispatcherProvider = provider24;
        this.prefsProvider = provider25;
    }

    @Override
    public PlaybackRepository get() {
        // Every dependency provider is queried on each call, in constructor argument order.
        return newInstance(this.storeProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.dispatcherProvider.get(), this.prefsProvider.get());
    }
}
