/*
 * Dagger factory that builds a new TripState on each get call from three providers: an Origin, an
 * Integer count unboxed to int, and a Clock. The static create and newInstance helpers build the
 * factory or the object directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory2 implements Factory<TripState> {
    public final Provider<Clock> configProvider;
    public final Provider<Origin> mainProvider;
    public final Provider<Integer> countProvider;

    public ModelFactory2(Provider<Origin> mainProvider, Provider<Integer> countProvider, Provider<Clock> configProvider) {
        this.mainProvider = mainProvider;
        this.countProvider = countProvider;
        this.configProvider = configProvider;
    }

    public static ModelFactory2 create(Provider<Origin> mainProvider, Provider<Integer> countProvider, Provider<Clock> configProvider) {
        return new ModelFactory2(mainProvider, countProvider, configProvider);
    }

    public static TripState newInstance(Origin origin, int count, Clock clock) {
        return new TripState(origin, count, clock);
    }

    @Override
    public TripState get() {
        // Because the count is unboxed, a null from its provider throws here.
        return newInstance(this.mainProvider.get(), this.countProvider.get().intValue(), this.configProvider.get());
    }
}
