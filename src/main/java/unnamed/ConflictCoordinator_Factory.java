package unnamed;

/**
 * Builds a new ConflictCoordinator on every get() and caches nothing itself. Field names do not
 * describe the held types (for example, rideConfigProvider supplies Clock6), so go by the type
 * parameters. The argument order follows the ConflictCoordinator constructor.
 */
public final class ConflictCoordinator_Factory implements Provider5<ConflictCoordinator> {

  public final Provider2<ResultCallback5> resultCallbackProvider;
  public final Provider2<TaskState> taskStateProvider;
  public final Provider2<MessageBuffer> messageBusProvider;
  public final Provider2<StateStore> eventBusProvider;
  public final Provider2<Clock6> rideConfigProvider;
  public final Provider2<ItemAggregator> itemAggregatorProvider;
  public final Provider2<Logger8> idsPrefsJsonProvider;
  public final Provider2<Origin> originDetectorProvider;
  public final Provider2<SettingsStore> analyticsProvider;
  public final Provider2<Clock4> delayQueueProvider;
  public final Provider2<UuidFormatter> idMigratorProvider;

  public ConflictCoordinator_Factory(Provider2<ResultCallback5> resultCallbackProvider, Provider2<TaskState> taskStateProvider,
      Provider2<MessageBuffer> messageBusProvider, Provider2<StateStore> eventBusProvider,
      Provider2<Clock6> rideConfigProvider, Provider2<ItemAggregator> itemAggregatorProvider,
      Provider2<Logger8> idsPrefsJsonProvider, Provider2<Origin> originDetectorProvider,
      Provider2<SettingsStore> analyticsProvider, Provider2<Clock4> delayQueueProvider,
      Provider2<UuidFormatter> idMigratorProvider) {
    this.resultCallbackProvider = resultCallbackProvider;
    this.taskStateProvider = taskStateProvider;
    this.messageBusProvider = messageBusProvider;
    this.eventBusProvider = eventBusProvider;
    this.rideConfigProvider = rideConfigProvider;
    this.itemAggregatorProvider = itemAggregatorProvider;
    this.idsPrefsJsonProvider = idsPrefsJsonProvider;
    this.originDetectorProvider = originDetectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.delayQueueProvider = delayQueueProvider;
    this.idMigratorProvider = idMigratorProvider;
  }

  @Override public ConflictCoordinator get() {
    // Every provider is queried on each call. Whether dependencies are shared across coordinators
    // depends on what those providers return.
    return newInstance(resultCallbackProvider.get(), taskStateProvider.get(), messageBusProvider.get(), eventBusProvider.get(), rideConfigProvider.get(), itemAggregatorProvider.get(), idsPrefsJsonProvider.get(), originDetectorProvider.get(), analyticsProvider.get(), delayQueueProvider.get(), idMigratorProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static ConflictCoordinator_Factory create(Provider2<ResultCallback5> resultCallbackProvider,
      Provider2<TaskState> taskStateProvider, Provider2<MessageBuffer> messageBusProvider,
      Provider2<StateStore> eventBusProvider, Provider2<Clock6> rideConfigProvider,
      Provider2<ItemAggregator> itemAggregatorProvider, Provider2<Logger8> idsPrefsJsonProvider,
      Provider2<Origin> originDetectorProvider, Provider2<SettingsStore> analyticsProvider,
      Provider2<Clock4> delayQueueProvider, Provider2<UuidFormatter> idMigratorProvider) {
    return new ConflictCoordinator_Factory(resultCallbackProvider, taskStateProvider, messageBusProvider, eventBusProvider, rideConfigProvider, itemAggregatorProvider, idsPrefsJsonProvider, originDetectorProvider, analyticsProvider, delayQueueProvider, idMigratorProvider);
  }

  /**
   * Builds a coordinator from already resolved dependencies, skipping the providers.
   */
  public static ConflictCoordinator newInstance(ResultCallback5 resultCallback,
      TaskState taskState, MessageBuffer messageBus, StateStore eventBus, Clock6 rideConfig,
      ItemAggregator itemAggregator, Logger8 idsPrefsJson, Origin originDetector,
      SettingsStore analytics, Clock4 delayQueue, UuidFormatter idMigrator) {
    return new ConflictCoordinator(resultCallback, taskState, messageBus, eventBus, rideConfig, itemAggregator, idsPrefsJson, originDetector, analytics, delayQueue, idMigrator);
  }
}
