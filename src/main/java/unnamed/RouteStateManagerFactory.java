package unnamed;

/**
 * Each get builds a new RouteStateManager, pulling a fresh value from every provider.
 */
public final class RouteStateManagerFactory implements Provider5<RouteStateManager> {
    public final Provider2<MapScreenState2> contextProvider;

    public final Provider2<RouteDataSource> settingsProvider;

    public final Provider2<Repository> repositoryProvider;

    public RouteStateManagerFactory(Provider2<MapScreenState2> context, Provider2<RouteDataSource> settings, Provider2<Repository> repository) {
        this.contextProvider = context;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    @Override
    public RouteStateManager get() {
        // Nothing is cached here; reuse depends on what the providers return.
        return newInstance(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
    }

    /**
     * Static helpers let callers create the factory or the instance without a provider chain.
     */
    public static RouteStateManagerFactory create(Provider2<MapScreenState2> context, Provider2<RouteDataSource> settings, Provider2<Repository> repository) {
        return new RouteStateManagerFactory(context, settings, repository);
    }

    public static RouteStateManager newInstance(MapScreenState2 context, RouteDataSource settings, Repository repository) {
        return new RouteStateManager(context, settings, repository);
    }
}
