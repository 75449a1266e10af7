/*
 * Dagger factory for UpdateNavigationRouteByRoutesInfoUseCase. It holds six providers, one per
 * constructor dependency, and get builds a use case from their current values through newInstance.
 * create is the static entry point for wiring, while newInstance constructs directly from
 * dependencies that are already resolved.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateNavigationRouteByRoutesInfoUseCaseFactory implements Factory<UpdateNavigationRouteByRoutesInfoUseCase> {
  public final Provider<Clock6> clockProvider;

  public final Provider<RouteInfoSource> routeInfoSourceProvider;

  public final Provider<NavigationState> navigationStateProvider;

  public final Provider<NavigationSettings> navigationSettingsProvider;

  public final Provider<RouteFilter2> routeFilterProvider;

  public final Provider<NavigationDispatcher> navigationDispatcherProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public UpdateNavigationRouteByRoutesInfoUseCaseFactory(Provider<Clock6> clockProvider,
      Provider<RouteInfoSource> routeInfoSourceProvider, Provider<NavigationState> navigationStateProvider,
      Provider<NavigationSettings> navigationSettingsProvider, Provider<RouteFilter2> routeFilterProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.clockProvider = clockProvider;
    this.routeInfoSourceProvider = routeInfoSourceProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.navigationSettingsProvider = navigationSettingsProvider;
    this.routeFilterProvider = routeFilterProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public UpdateNavigationRouteByRoutesInfoUseCase get() {
    // Each call asks every provider for a value and builds a new use case; whether dependencies
    // are shared depends on each provider's binding. The argument order matches newInstance and
    // the use case constructor.
    return newInstance(clockProvider.get(), routeInfoSourceProvider.get(), navigationStateProvider.get(), navigationSettingsProvider.get(), routeFilterProvider.get(), navigationDispatcherProvider.get());
  }

  /**
   * Same as the constructor, exposed as a static entry point.
   */
  public static UpdateNavigationRouteByRoutesInfoUseCaseFactory create(Provider<Clock6> clockProvider,
      Provider<RouteInfoSource> routeInfoSourceProvider, Provider<NavigationState> navigationStateProvider,
      Provider<NavigationSettings> navigationSettingsProvider, Provider<RouteFilter2> routeFilterProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new UpdateNavigationRouteByRoutesInfoUseCaseFactory(clockProvider, routeInfoSourceProvider, navigationStateProvider, navigationSettingsProvider, routeFilterProvider, navigationDispatcherProvider);
  }

  /**
   * Bypasses the providers; the caller supplies resolved dependencies in constructor order.
   */
  public static UpdateNavigationRouteByRoutesInfoUseCase newInstance(Clock6 clock, RouteInfoSource routeInfoSource,
      NavigationState navigationState, NavigationSettings navigationSettings, RouteFilter2 routeFilter, NavigationDispatcher navigationDispatcher) {
    return new UpdateNavigationRouteByRoutesInfoUseCase(clock, routeInfoSource, navigationState, navigationSettings, routeFilter, navigationDispatcher);
  }
}
