/*
 * Builds ConflictCoordinator instances from eleven injected providers, one for each constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until get
 * runs. Each get call asks every provider for a value and passes them, in constructor order, to
 * newInstance, which calls the ConflictCoordinator constructor directly. newInstance can also be
 * called on its own with values the caller already has, without any providers.
 */
package unnamed;

import org.belrotro.routing.model.Origin;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConflictCoordinator_Factory implements Factory<ConflictCoordinator> {

  /**
   * Several field names differ from the type they supply: messageBusProvider yields a
   * MessageBuffer and delayQueueProvider yields a Clock. Only the argument order in get and
   * newInstance pairs each provider with a constructor parameter.
   */
  public final Provider<ResultCallback5> resultCallbackProvider;
  public final Provider<TaskState> taskStateProvider;
  public final Provider<MessageBuffer> messageBusProvider;
  public final Provider<StateStore> eventBusProvider;
  public final Provider<Clock6> rideConfigProvider;
  public final Provider<ItemAggregator> itemAggregatorProvider;
  public final Provider<FeatureLogger> idsPrefsJsonProvider;
  public final Provider<Origin> originDetectorProvider;
  public final Provider<SettingsStore> analyticsProvider;
  public final Provider<Clock> delayQueueProvider;
  public final Provider<UuidFormatter> idMigratorProvider;

  public ConflictCoordinator_Factory(Provider<ResultCallback5> resultCallbackProvider, Provider<TaskState> taskStateProvider,
      Provider<MessageBuffer> messageBusProvider, Provider<StateStore> eventBusProvider,
      Provider<Clock6> rideConfigProvider, Provider<ItemAggregator> itemAggregatorProvider,
      Provider<FeatureLogger> idsPrefsJsonProvider, Provider<Origin> originDetectorProvider,
      Provider<SettingsStore> analyticsProvider, Provider<Clock> delayQueueProvider,
      Provider<UuidFormatter> idMigratorProvider) {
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

  /**
   * Nothing is cached here. Every call resolves all eleven providers again and builds a new
   * ConflictCoordinator, so this argument order must stay aligned with newInstance's parameter
   * list.
   */
  @Override public ConflictCoordinator get() {
    return newInstance(resultCallbackProvider.get(), taskStateProvider.get(), messageBusProvider.get(), eventBusProvider.get(), rideConfigProvider.get(), itemAggregatorProvider.get(), idsPrefsJsonProvider.get(), originDetectorProvider.get(), analyticsProvider.get(), delayQueueProvider.get(), idMigratorProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same eleven providers.
   */
  public static ConflictCoordinator_Factory create(Provider<ResultCallback5> resultCallbackProvider,
      Provider<TaskState> taskStateProvider, Provider<MessageBuffer> messageBusProvider,
      Provider<StateStore> eventBusProvider, Provider<Clock6> rideConfigProvider,
      Provider<ItemAggregator> itemAggregatorProvider, Provider<FeatureLogger> idsPrefsJsonProvider,
      Provider<Origin> originDetectorProvider, Provider<SettingsStore> analyticsProvider,
      Provider<Clock> delayQueueProvider, Provider<UuidFormatter> idMigratorProvider) {
    return new ConflictCoordinator_Factory(resultCallbackProvider, taskStateProvider, messageBusProvider, eventBusProvider, rideConfigProvider, itemAggregatorProvider, idsPrefsJsonProvider, originDetectorProvider, analyticsProvider, delayQueueProvider, idMigratorProvider);
  }

  /**
   * Skips the providers entirely. Any change to ConflictCoordinator's constructor signature must
   * also be made here and in get.
   */
  public static ConflictCoordinator newInstance(ResultCallback5 resultCallback,
      TaskState taskState, MessageBuffer messageBus, StateStore eventBus, Clock6 rideConfig,
      ItemAggregator itemAggregator, FeatureLogger idsPrefsJson, Origin originDetector,
      SettingsStore analytics, Clock delayQueue, UuidFormatter idMigrator) {
    return new ConflictCoordinator(resultCallback, taskState, messageBus, eventBus, rideConfig, itemAggregator, idsPrefsJson, originDetector, analytics, delayQueue, idMigrator);
  }
}
