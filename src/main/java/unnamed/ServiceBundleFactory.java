package unnamed;

/**
 * Builds a new HintArrowPresenter on every get(). Each dependency is pulled from its provider at
 * that moment.
 */
public final class ServiceBundleFactory implements Provider5<HintArrowPresenter> {
    public final Provider2<Logger8> loggerProvider;
    public final Provider2<SelectionStore> selectionStoreProvider;
    public final Provider2<HintArrowRenderer> rendererProvider;
    public final Provider2<HintCalculator> hintCalculatorProvider;
    public final Provider2<MarkerFinder> markerFinderProvider;

    public ServiceBundleFactory(Provider2<Logger8> loggerProvider, Provider2<SelectionStore> selectionStoreProvider,
                          Provider2<HintArrowRenderer> rendererProvider, Provider2<HintCalculator> hintCalculatorProvider,
                          Provider2<MarkerFinder> markerFinderProvider) {
        this.loggerProvider = loggerProvider;
        this.selectionStoreProvider = selectionStoreProvider;
        this.rendererProvider = rendererProvider;
        this.hintCalculatorProvider = hintCalculatorProvider;
        this.markerFinderProvider = markerFinderProvider;
    }

    @Override
    public HintArrowPresenter get() {
        // The argument order must match newInstance: logger, selection store, renderer, hint
        // calculator, marker finder.
        return newInstance(
                this.loggerProvider.get(),
                this.selectionStoreProvider.get(),
                this.rendererProvider.get(),
                this.hintCalculatorProvider.get(),
                this.markerFinderProvider.get()
        );
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static ServiceBundleFactory create(Provider2<Logger8> loggerProvider, Provider2<SelectionStore> selectionStoreProvider,
                                        Provider2<HintArrowRenderer> rendererProvider, Provider2<HintCalculator> hintCalculatorProvider,
                                        Provider2<MarkerFinder> markerFinderProvider) {
        return new ServiceBundleFactory(loggerProvider, selectionStoreProvider, rendererProvider, hintCalculatorProvider, markerFinderProvider);
    }

    /**
     * Takes dependencies that are already resolved, bypassing the providers.
     */
    public static HintArrowPresenter newInstance(Logger8 logger, SelectionStore selectionStore,
                                                 HintArrowRenderer renderer, HintCalculator hintCalculator,
                                                 MarkerFinder markerFinder) {
        return new HintArrowPresenter(logger, selectionStore, renderer, hintCalculator, markerFinder);
    }
}
