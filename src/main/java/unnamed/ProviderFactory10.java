/*
 * Builds a MapMarkerController from a MapController2 given at call time, plus a Context and a
 * MarkerStyleFactory taken from injected providers.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ProviderFactory10 {
    public final Provider<Context> contextProvider;
    public final Provider<MarkerStyleFactory> storeProvider;

    public ProviderFactory10(Provider<Context> provider, Provider<MarkerStyleFactory> provider2) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
    }

    public static ProviderFactory10 create(Provider<Context> provider, Provider<MarkerStyleFactory> provider2) {
        return new ProviderFactory10(provider, provider2);
    }

    public static MapMarkerController newInstance(MapController2 osmMapHolder, Context context, MarkerStyleFactory markerStyleFactory) {
        return new MapMarkerController(osmMapHolder, context, markerStyleFactory);
    }

    /**
     * Both providers are queried on every call, so each controller gets whatever instances they
     * return at that moment.
     */
    public MapMarkerController get(MapController2 osmMapHolder) {
        return newInstance(osmMapHolder, contextProvider.get(), storeProvider.get());
    }
}
