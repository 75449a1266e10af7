/*
 * Supplies RouteResolver instances through Dagger's Factory interface. The constructor, or the
 * static create, stores four providers. get() takes one value from each and passes them in
 * constructor order to newInstance, which calls the RouteResolver constructor.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProviderFactory11 implements Factory<RouteResolver> {
    public final Provider<TileSelector> storeProvider;

    public final Provider<RouteMatcher> repositoryProvider;

    public final Provider<DispatcherSource> dispatcherProvider;

    public final Provider<Logger7> configProvider;

    public ProviderFactory11(Provider<TileSelector> provider, Provider<RouteMatcher> provider2, Provider<DispatcherSource> provider3, Provider<Logger7> provider4) {
        this.storeProvider = provider;
        this.repositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.configProvider = provider4;
    }

    @Override
    public RouteResolver get() {
        return newInstance(this.storeProvider.get(), this.repositoryProvider.get(), this.dispatcherProvider.get(), this.configProvider.get());
    }

    public static ProviderFactory11 create(Provider<TileSelector> provider, Provider<RouteMatcher> provider2, Provider<DispatcherSource> provider3, Provider<Logger7> provider4) {
        return new ProviderFactory11(provider, provider2, provider3, provider4);
    }

    public static RouteResolver newInstance(TileSelector tileSelector, RouteMatcher routeMatcher, DispatcherSource dispatcherSource, Logger7 logger7) {
        return new RouteResolver(tileSelector, routeMatcher, dispatcherSource, logger7);
    }
}
