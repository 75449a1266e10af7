package unnamed;

import android.content.Context;

public final class TileLayerFactory {
    public final d9g<Context> contextProvider;
    public final d9g<MarkerStyleFactory> configProvider;
    public final d9g<SearchHistoryStore> storeProvider;
    
    public TileLayerFactory(
        d9g<Context> contextProvider,
        d9g<MarkerStyleFactory> configProvider,
        d9g<SearchHistoryStore> storeProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }
    
    /**
     * Each call reads all three providers again and builds a new manager, so whether instances are
     * shared depends on those providers.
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
        d9g<Context> contextProvider,
        d9g<MarkerStyleFactory> configProvider,
        d9g<SearchHistoryStore> storeProvider
    ) {
        return new TileLayerFactory(contextProvider, configProvider, storeProvider);
    }
    
    /**
     * Builds the manager directly for callers that already hold the dependencies; the argument
     * order follows the constructor's.
     */
    public static CartoDestinationFlagMapManager createLayer(
        MapController2 context,
        Context appContext,
        MarkerStyleFactory config,
        SearchHistoryStore store
    ) {
        return new CartoDestinationFlagMapManager(context, appContext, config, store);
    }
}
