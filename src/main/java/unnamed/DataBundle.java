/*
 * Immutable holder that groups a DataProvider, a RouteResponse config and a StableState.Listener,
 * and exposes each of them through a getter.
 */
package unnamed;

import vs.RouteResponse;

public final class DataBundle {
    public final DataProvider provider;
    public final RouteResponse config;
    public final StableState.Listener listener;

    public DataBundle(DataProvider provider, RouteResponse config, StableState.Listener listener) {
        this.provider = provider;
        this.config = config;
        this.listener = listener;
    }

    public final DataProvider getProvider() {
        return this.provider;
    }

    public final RouteResponse getConfig() {
        return this.config;
    }

    public final StableState.Listener getListener() {
        return this.listener;
    }
}
