/*
 * Acts as a Dagger factory for NoiseFilterChecker. get pulls a NoiseFilterWrapper from the
 * provider on every call and hands it to provideFilter, so each get builds a new checker. create
 * and provideFilter let generated code build the factory or the checker without an instance.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoiseFilterFactory2 implements Factory<NoiseFilterChecker> {

    public final Provider<NoiseFilterWrapper> wrapperProvider;

    public NoiseFilterFactory2(Provider<NoiseFilterWrapper> wrapperProvider) {
        this.wrapperProvider = wrapperProvider;
    }

    @Override
    public NoiseFilterChecker get() {
        return provideFilter(wrapperProvider.get());
    }

    public static NoiseFilterFactory2 create(Provider<NoiseFilterWrapper> wrapperProvider) {
        return new NoiseFilterFactory2(wrapperProvider);
    }

    public static NoiseFilterChecker provideFilter(NoiseFilterWrapper wrapper) {
        return new NoiseFilterChecker(wrapper);
    }
}
