package unnamed;

public final class SessionCoordinatorFactory implements Provider5<SessionCoordinator> {
    public final Provider2<SessionRepository> sessionRepositoryProvider;
    public final Provider2<NetworkMonitor> networkMonitorProvider;
    public final Provider2<Clock6> clockProvider;
    public final Provider2<CoreDependency> coreDependencyProvider;
    public final Provider2<StateStore> stateStoreProvider;
    public final Provider2<ItemHolder> itemHolderProvider;
    public final Provider2<AlertRepository> alertRepositoryProvider;
    public final Provider2<Logger8> loggerProvider;
    public final Provider2<ItemFilter> itemFilterProvider;
    public final Provider2<ItemSorter> itemSorterProvider;
    public final Provider2<ItemFormatter> itemFormatterProvider;
    public final Provider2<ItemMapper> itemMapperProvider;
    public SessionCoordinatorFactory(Provider2<SessionRepository> sessionRepositoryProvider, Provider2<NetworkMonitor> networkMonitorProvider, Provider2<Clock6> clockProvider, Provider2<CoreDependency> coreDependencyProvider, Provider2<StateStore> stateStoreProvider, Provider2<ItemHolder> itemHolderProvider, Provider2<AlertRepository> alertRepositoryProvider, Provider2<Logger8> loggerProvider, Provider2<ItemFilter> itemFilterProvider, Provider2<ItemSorter> itemSorterProvider, Provider2<ItemFormatter> itemFormatterProvider, Provider2<ItemMapper> itemMapperProvider) {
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

    public static SessionCoordinatorFactory create(Provider2<SessionRepository> sessionRepositoryProvider, Provider2<NetworkMonitor> networkMonitorProvider, Provider2<Clock6> clockProvider, Provider2<CoreDependency> coreDependencyProvider, Provider2<StateStore> stateStoreProvider, Provider2<ItemHolder> itemHolderProvider, Provider2<AlertRepository> alertRepositoryProvider, Provider2<Logger8> loggerProvider, Provider2<ItemFilter> itemFilterProvider, Provider2<ItemSorter> itemSorterProvider, Provider2<ItemFormatter> itemFormatterProvider, Provider2<ItemMapper> itemMapperProvider) {
        return new SessionCoordinatorFactory(sessionRepositoryProvider, networkMonitorProvider, clockProvider, coreDependencyProvider, stateStoreProvider, itemHolderProvider, alertRepositoryProvider, loggerProvider, itemFilterProvider, itemSorterProvider, itemFormatterProvider, itemMapperProvider);
    }

    public static SessionCoordinator newInstance(SessionRepository sessionRepository, NetworkMonitor networkMonitor, Clock6 clock, CoreDependency coreDependency, StateStore stateStore, ItemHolder itemHolder, AlertRepository alertRepository, Logger8 logger, ItemFilter itemFilter, ItemSorter itemSorter, ItemFormatter itemFormatter, ItemMapper itemMapper) {
        return new SessionCoordinator(sessionRepository, networkMonitor, clock, coreDependency, stateStore, itemHolder, alertRepository, logger, itemFilter, itemSorter, itemFormatter, itemMapper);
    }

    @Override
    public SessionCoordinator get() {
        return newInstance(this.sessionRepositoryProvider.get(), this.networkMonitorProvider.get(), this.clockProvider.get(), this.coreDependencyProvider.get(), this.stateStoreProvider.get(), this.itemHolderProvider.get(), this.alertRepositoryProvider.get(), this.loggerProvider.get(), this.itemFilterProvider.get(), this.itemSorterProvider.get(), this.itemFormatterProvider.get(), this.itemMapperProvider.get());
    }
}
