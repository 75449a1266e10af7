package unnamed;

/**
 * Provider that builds a new MarkerCollector on every get(). Nothing is cached, so each call draws
 * fresh values from all five providers.
 */
public final class MarkerCollectorFactory implements Provider5<MarkerCollector> {
  public final Provider2<MapScreenState2> mapScreenStateProvider;
  public final Provider2<VisibilityFilter> visibilityFilterProvider;
  public final Provider2<OffsetCalculator2> offsetCalculatorProvider;
  public final Provider2<Resolver> resolverProvider;
  public final Provider2<Listener2> listenerProvider;

  public MarkerCollectorFactory(Provider2<MapScreenState2> mapScreenStateProvider,
      Provider2<VisibilityFilter> visibilityFilterProvider,
      Provider2<OffsetCalculator2> offsetCalculatorProvider, Provider2<Resolver> resolverProvider,
      Provider2<Listener2> listenerProvider) {
    this.mapScreenStateProvider = mapScreenStateProvider;
    this.visibilityFilterProvider = visibilityFilterProvider;
    this.offsetCalculatorProvider = offsetCalculatorProvider;
    this.resolverProvider = resolverProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MarkerCollectorFactory create(Provider2<MapScreenState2> mapScreenStateProvider,
      Provider2<VisibilityFilter> visibilityFilterProvider,
      Provider2<OffsetCalculator2> offsetCalculatorProvider, Provider2<Resolver> resolverProvider,
      Provider2<Listener2> listenerProvider) {
    return new MarkerCollectorFactory(mapScreenStateProvider, visibilityFilterProvider,
        offsetCalculatorProvider, resolverProvider, listenerProvider);
  }

  /**
   * The argument order must match the MarkerCollector constructor. Swapping two parameters of
   * different types will not compile.
   */
  public static MarkerCollector newInstance(MapScreenState2 mapScreenState,
      VisibilityFilter visibilityFilter, OffsetCalculator2 offsetCalculator, Resolver resolver,
      Listener2 listener) {
    return new MarkerCollector(mapScreenState, visibilityFilter,
        offsetCalculator, resolver, listener);
  }

  @Override
  public MarkerCollector get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // Any side effects of their get() calls happen in that order.
    return newInstance(mapScreenStateProvider.get(), visibilityFilterProvider.get(),
        offsetCalculatorProvider.get(), resolverProvider.get(), listenerProvider.get());
  }
}
