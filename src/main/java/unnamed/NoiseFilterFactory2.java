package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;

public final class NoiseFilterFactory2 implements Provider5<NoiseFilterChecker> {

    public final Provider2<NoiseFilterWrapper> wrapperProvider;

    public NoiseFilterFactory2(Provider2<NoiseFilterWrapper> wrapperProvider) {
        this.wrapperProvider = wrapperProvider;
    }

    @Override
    public NoiseFilterChecker get() {
        // Each get() asks the provider for a wrapper and builds a new checker; nothing is cached
        // here.
        return provideFilter(wrapperProvider.get());
    }

    public static NoiseFilterFactory2 create(Provider2<NoiseFilterWrapper> wrapperProvider) {
        return new NoiseFilterFactory2(wrapperProvider);
    }

    /**
     * Static so a checker can be built without a factory instance.
     */
    public static NoiseFilterChecker provideFilter(NoiseFilterWrapper wrapper) {
        return new NoiseFilterChecker(wrapper);
    }
}
