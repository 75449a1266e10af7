/*
 * Builds CartoDestinationFlagMapManager instances. The factory holds three providers, and each
 * provide call runs get() on all of them and passes the results, with the caller's MapController2,
 * to createLayer. The static create and createLayer methods build the factory or the manager
 * directly, without needing an existing instance.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class TileLayerFactory {
    public final Provider<Context> contextProvider;
    public final Provider<MarkerStyleFactory> configProvider;
    public final Provider<SearchHistoryStore> storeProvider;
    
    public TileLayerFactory(
        Provider<Context> contextProvider,
        Provider<MarkerStyleFactory> configProvider,
        Provider<SearchHistoryStore> storeProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }
    
    /**
     * Lookups run on every call rather than at construction, so each manager gets whatever the
     * providers return at that moment.
     */
    public CartoDestinationFlagMapManager provide(MapController2 context) {
        return createLayer(
            context,
            contextProvider.get(),
            configProvider.get(),
            storeProvider.get()
        );
    }
    
    public static TileLayerFactory create(
        Provider<Context> contextProvider,
        Provider<MarkerStyleFactory> configProvider,
        Provider<SearchHistoryStore> storeProvider
    ) {
        return new TileLayerFactory(contextProvider, configProvider, storeProvider);
    }
    
    public static CartoDestinationFlagMapManager createLayer(
        MapController2 context,
        Context appContext,
        MarkerStyleFactory config,
        SearchHistoryStore store
    ) {
        return new CartoDestinationFlagMapManager(context, appContext, config, store);
    }
}
