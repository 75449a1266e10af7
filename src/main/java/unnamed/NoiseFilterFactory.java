package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;

/**
 * Builds a new NoiseFilterProcessor on every get(), pulling the logger and wrapper from their
 * providers at that moment. newInstance builds one from ready values.
 */
public final class NoiseFilterFactory implements Provider5<NoiseFilterProcessor> {
    public final Provider2<Logger7> loggerProvider;
    public final Provider2<NoiseFilterWrapper> noiseFilterWrapperProvider;

    public NoiseFilterFactory(Provider2<Logger7> loggerProvider, Provider2<NoiseFilterWrapper> noiseFilterWrapperProvider) {
        this.loggerProvider = loggerProvider;
        this.noiseFilterWrapperProvider = noiseFilterWrapperProvider;
    }

    public static NoiseFilterFactory create(Provider2<Logger7> loggerProvider, Provider2<NoiseFilterWrapper> noiseFilterWrapperProvider) {
        return new NoiseFilterFactory(loggerProvider, noiseFilterWrapperProvider);
    }

    public static NoiseFilterProcessor newInstance(Logger7 logger, NoiseFilterWrapper noiseFilterWrapper) {
        return new NoiseFilterProcessor(logger, noiseFilterWrapper);
    }

    @Override
    public NoiseFilterProcessor get() {
        return newInstance(loggerProvider.get(), noiseFilterWrapperProvider.get());
    }
}
