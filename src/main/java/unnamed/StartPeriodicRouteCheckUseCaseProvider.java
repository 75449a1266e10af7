/*
 * Dagger factory that builds a StartPeriodicRouteCheckUseCase from a provided RouteCheckScheduler.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class StartPeriodicRouteCheckUseCaseProvider implements Factory<StartPeriodicRouteCheckUseCase> {
  public final Provider<RouteCheckScheduler> schedulerProvider;

  public StartPeriodicRouteCheckUseCaseProvider(Provider<RouteCheckScheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public StartPeriodicRouteCheckUseCase get() {
    // Each call asks the provider for a scheduler and constructs a new use case; this factory
    // keeps no instance between calls.
    return newInstance(schedulerProvider.get());
  }

  public static StartPeriodicRouteCheckUseCaseProvider create(Provider<RouteCheckScheduler> schedulerProvider) {
    return new StartPeriodicRouteCheckUseCaseProvider(schedulerProvider);
  }

  /**
   * Construction path usable without a factory instance; get delegates here.
   */
  public static StartPeriodicRouteCheckUseCase newInstance(RouteCheckScheduler scheduler) {
    return new StartPeriodicRouteCheckUseCase(scheduler);
  }
}
