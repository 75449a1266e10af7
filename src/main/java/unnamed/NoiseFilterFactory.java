/*
 * Dagger factory that builds a new NoiseFilterProcessor from a Logger7 and a NoiseFilterWrapper on
 * each get, asking both providers every time; newInstance builds one from values already in hand.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoiseFilterFactory implements Factory<NoiseFilterProcessor> {
    public final Provider<Logger7> loggerProvider;
    public final Provider<NoiseFilterWrapper> noiseFilterWrapperProvider;

    public NoiseFilterFactory(Provider<Logger7> loggerProvider, Provider<NoiseFilterWrapper> noiseFilterWrapperProvider) {
        this.loggerProvider = loggerProvider;
        this.noiseFilterWrapperProvider = noiseFilterWrapperProvider;
    }

    public static NoiseFilterFactory create(Provider<Logger7> loggerProvider, Provider<NoiseFilterWrapper> noiseFilterWrapperProvider) {
        return new NoiseFilterFactory(loggerProvider, noiseFilterWrapperProvider);
    }

    public static NoiseFilterProcessor newInstance(Logger7 logger, NoiseFilterWrapper noiseFilterWrapper) {
        return new NoiseFilterProcessor(logger, noiseFilterWrapper);
    }

    @Override
    public NoiseFilterProcessor get() {
        // Nothing is cached, so each call yields a separate processor; the logger is fetched
        // before the wrapper, in constructor order.
        return newInstance(loggerProvider.get(), noiseFilterWrapperProvider.get());
    }
}
