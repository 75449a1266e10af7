/*
 * Builds MarkerCollector instances from five providers through Dagger's Factory interface. create
 * and the constructor only store the providers; get asks every provider for a value in constructor
 * order and passes them to newInstance, which calls the MarkerCollector constructor directly.
 * newInstance also works without any providers when the five dependencies are already at hand.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarkerCollectorFactory implements Factory<MarkerCollector> {
  public final Provider<MapScreenState2> mapScreenStateProvider;
  public final Provider<VisibilityFilter> visibilityFilterProvider;
  public final Provider<OffsetCalculator2> offsetCalculatorProvider;
  public final Provider<Resolver> resolverProvider;
  public final Provider<Listener2> listenerProvider;

  public MarkerCollectorFactory(Provider<MapScreenState2> mapScreenStateProvider,
      Provider<VisibilityFilter> visibilityFilterProvider,
      Provider<OffsetCalculator2> offsetCalculatorProvider, Provider<Resolver> resolverProvider,
      Provider<Listener2> listenerProvider) {
    this.mapScreenStateProvider = mapScreenStateProvider;
    this.visibilityFilterProvider = visibilityFilterProvider;
    this.offsetCalculatorProvider = offsetCalculatorProvider;
    this.resolverProvider = resolverProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MarkerCollectorFactory create(Provider<MapScreenState2> mapScreenStateProvider,
      Provider<VisibilityFilter> visibilityFilterProvider,
      Provider<OffsetCalculator2> offsetCalculatorProvider, Provider<Resolver> resolverProvider,
      Provider<Listener2> listenerProvider) {
    return new MarkerCollectorFactory(mapScreenStateProvider, visibilityFilterProvider,
        offsetCalculatorProvider, resolverProvider, listenerProvider);
  }

  public static MarkerCollector newInstance(MapScreenState2 mapScreenState,
      VisibilityFilter visibilityFilter, OffsetCalculator2 offsetCalculator, Resolver resolver,
      Listener2 listener) {
    return new MarkerCollector(mapScreenState, visibilityFilter,
        offsetCalculator, resolver, listener);
  }

  @Override
  public MarkerCollector get() {
    return newInstance(mapScreenStateProvider.get(), visibilityFilterProvider.get(),
        offsetCalculatorProvider.get(), resolverProvider.get(), listenerProvider.get());
  }
}
