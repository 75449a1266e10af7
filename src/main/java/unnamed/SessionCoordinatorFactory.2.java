/*
 * Dagger factory for SessionCoordinator that holds twelve providers, one per constructor
 * dependency. The constructor and create only store them; each get call asks every provider for
 * its value and passes the twelve values to newInstance, which builds a new coordinator. The
 * parameters keep one order throughout the constructor, create, newInstance and get, matching
 * SessionCoordinator's constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionCoordinatorFactory implements Factory<SessionCoordinator> {
    /**
     * Providers are kept rather than their values, so every get call asks each one again; whether
     * it returns the same object each time depends on that provider.
     */
    public final Provider<SessionRepository> sessionRepositoryProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<Clock6> clockProvider;
    public final Provider<CoreDependency> coreDependencyProvider;
    public final Provider<StateStore> stateStoreProvider;
    public final Provider<ItemHolder> itemHolderProvider;
    public final Provider<AlertRepository> alertRepositoryProvider;
    public final Provider<FeatureLogger> loggerProvider;
    public final Provider<ItemFilter> itemFilterProvider;
    public final Provider<ItemSorter> itemSorterProvider;
    public final Provider<ItemFormatter> itemFormatterProvider;
    public final Provider<ItemMapper> itemMapperProvider;
    /**
     * Nothing is fetched here; providers are only called from get.
     */
    public SessionCoordinatorFactory(Provider<SessionRepository> sessionRepositoryProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Clock6> clockProvider, Provider<CoreDependency> coreDependencyProvider, Provider<StateStore> stateStoreProvider, Provider<ItemHolder> itemHolderProvider, Provider<AlertRepository> alertRepositoryProvider, Provider<FeatureLogger> loggerProvider, Provider<ItemFilter> itemFilterProvider, Provider<ItemSorter> itemSorterProvider, Provider<ItemFormatter> itemFormatterProvider, Provider<ItemMapper> itemMapperProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.clockProvider = clockProvider;
        this.coreDependencyProvider = coreDependencyProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.itemHolderProvider = itemHolderProvider;
        this.alertRepositoryProvider = alertRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.itemFilterProvider = itemFilterProvider;
        this.itemSorterProvider = itemSorterProvider;
        this.itemFormatterProvider = itemFormatterProvider;
        this.itemMapperProvider = itemMapperProvider;
    }

    /**
     * Static entry that forwards all twelve providers, in the same order, to the constructor.
     */
    public static SessionCoordinatorFactory create(Provider<SessionRepository> sessionRepositoryProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Clock6> clockProvider, Provider<CoreDependency> coreDependencyProvider, Provider<StateStore> stateStoreProvider, Provider<ItemHolder> itemHolderProvider, Provider<AlertRepository> alertRepositoryProvider, Provider<FeatureLogger> loggerProvider, Provider<ItemFilter> itemFilterProvider, Provider<ItemSorter> itemSorterProvider, Provider<ItemFormatter> itemFormatterProvider, Provider<ItemMapper> itemMapperProvider) {
        return new SessionCoordinatorFactory(sessionRepositoryProvider, networkMonitorProvider, clockProvider, coreDependencyProvider, stateStoreProvider, itemHolderProvider, alertRepositoryProvider, loggerProvider, itemFilterProvider, itemSorterProvider, itemFormatterProvider, itemMapperProvider);
    }

    /**
     * Lets a caller that already holds the twelve values build a coordinator without providers;
     * get uses it too.
     */
    public static SessionCoordinator newInstance(SessionRepository sessionRepository, NetworkMonitor networkMonitor, Clock6 clock, CoreDependency coreDependency, StateStore stateStore, ItemHolder itemHolder, AlertRepository alertRepository, FeatureLogger logger, ItemFilter itemFilter, ItemSorter itemSorter, ItemFormatter itemFormatter, ItemMapper itemMapper) {
        return new SessionCoordinator(sessionRepository, networkMonitor, clock, coreDependency, stateStore, itemHolder, alertRepository, logger, itemFilter, itemSorter, itemFormatter, itemMapper);
    }

    @Override
    public SessionCoordinator get() {
        // Java evaluates arguments left to right, so providers are called from sessionRepository
        // to itemMapper; if one throws, later providers are not called and no coordinator is made.
        return newInstance(this.sessionRepositoryProvider.get(), this.networkMonitorProvider.get(), this.clockProvider.get(), this.coreDependencyProvider.get(), this.stateStoreProvider.get(), this.itemHolderProvider.get(), this.alertRepositoryProvider.get(), this.loggerProvider.get(), this.itemFilterProvider.get(), this.itemSorterProvider.get(), this.itemFormatterProvider.get(), this.itemMapperProvider.get());
    }
}
