/*
 * Builds a HintArrowPresenter for dependency injection from five providers. The static create
 * wraps the providers in a factory. Each get call then asks every provider for a value and passes
 * the values to newInstance, which calls the presenter constructor directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<HintArrowPresenter> {
    public final Provider<FeatureLogger> loggerProvider;
    public final Provider<SelectionStore> selectionStoreProvider;
    public final Provider<HintArrowRenderer> rendererProvider;
    public final Provider<HintCalculator> hintCalculatorProvider;
    public final Provider<MarkerFinder> markerFinderProvider;

    public ServiceBundleFactory(Provider<FeatureLogger> loggerProvider, Provider<SelectionStore> selectionStoreProvider,
                          Provider<HintArrowRenderer> rendererProvider, Provider<HintCalculator> hintCalculatorProvider,
                          Provider<MarkerFinder> markerFinderProvider) {
        this.loggerProvider = loggerProvider;
        this.selectionStoreProvider = selectionStoreProvider;
        this.rendererProvider = rendererProvider;
        this.hintCalculatorProvider = hintCalculatorProvider;
        this.markerFinderProvider = markerFinderProvider;
    }

    @Override
    public HintArrowPresenter get() {
        // Nothing is cached here: each get makes a new presenter. Java evaluates the arguments
        // left to right, so the providers are queried in order from logger to marker finder. Any
        // reuse or scoping of the dependencies comes from the providers themselves.
        return newInstance(
                this.loggerProvider.get(),
                this.selectionStoreProvider.get(),
                this.rendererProvider.get(),
                this.hintCalculatorProvider.get(),
                this.markerFinderProvider.get()
        );
    }

    public static ServiceBundleFactory create(Provider<FeatureLogger> loggerProvider, Provider<SelectionStore> selectionStoreProvider,
                                        Provider<HintArrowRenderer> rendererProvider, Provider<HintCalculator> hintCalculatorProvider,
                                        Provider<MarkerFinder> markerFinderProvider) {
        return new ServiceBundleFactory(loggerProvider, selectionStoreProvider, rendererProvider, hintCalculatorProvider, markerFinderProvider);
    }

    /**
     * Usable directly with ready-made dependencies, bypassing the providers. The arguments reach
     * the presenter constructor in the same order.
     */
    public static HintArrowPresenter newInstance(FeatureLogger logger, SelectionStore selectionStore,
                                                 HintArrowRenderer renderer, HintCalculator hintCalculator,
                                                 MarkerFinder markerFinder) {
        return new HintArrowPresenter(logger, selectionStore, renderer, hintCalculator, markerFinder);
    }
}
