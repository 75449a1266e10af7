/*
 * Dagger factory that builds a new RouteStateManager on every get, fetching the MapScreenState2,
 * RouteDataSource and Repository from their providers at that moment. create wraps the three
 * providers. newInstance builds the manager from values that are already resolved.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteStateManagerFactory implements Factory<RouteStateManager> {
    public final Provider<MapScreenState2> contextProvider;

    public final Provider<RouteDataSource> settingsProvider;

    public final Provider<Repository> repositoryProvider;

    public RouteStateManagerFactory(Provider<MapScreenState2> context, Provider<RouteDataSource> settings, Provider<Repository> repository) {
        this.contextProvider = context;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    @Override
    public RouteStateManager get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
    }

    public static RouteStateManagerFactory create(Provider<MapScreenState2> context, Provider<RouteDataSource> settings, Provider<Repository> repository) {
        return new RouteStateManagerFactory(context, settings, repository);
    }

    public static RouteStateManager newInstance(MapScreenState2 context, RouteDataSource settings, Repository repository) {
        return new RouteStateManager(context, settings, repository);
    }
}
