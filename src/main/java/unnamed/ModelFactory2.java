package unnamed;

/**
 * Builds a new TripState on every get, from an origin, a count and a clock supplied by providers.
 */
public final class ModelFactory2 implements Provider5<TripState> {
    public final Provider2<Clock4> configProvider;
    public final Provider2<Origin> mainProvider;
    public final Provider2<Integer> countProvider;

    public ModelFactory2(Provider2<Origin> mainProvider, Provider2<Integer> countProvider, Provider2<Clock4> configProvider) {
        this.mainProvider = mainProvider;
        this.countProvider = countProvider;
        this.configProvider = configProvider;
    }

    public static ModelFactory2 create(Provider2<Origin> mainProvider, Provider2<Integer> countProvider, Provider2<Clock4> configProvider) {
        return new ModelFactory2(mainProvider, countProvider, configProvider);
    }

    public static TripState newInstance(Origin origin, int count, Clock4 clock) {
        return new TripState(origin, count, clock);
    }

    @Override
    public TripState get() {
        // All three providers are queried on each call. The count is unboxed, so a null Integer
        // from its provider throws here.
        return newInstance(this.mainProvider.get(), this.countProvider.get().intValue(), this.configProvider.get());
    }
}
