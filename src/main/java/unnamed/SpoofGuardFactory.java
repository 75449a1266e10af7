package unnamed;

public final class SpoofGuardFactory implements Provider5<SpoofGuard> {
    public final Provider2<ZoneMatcher> zoneMatcherProvider;
    public final Provider2<LocationTracker> locationTrackerProvider;
    public final Provider2<SpoofStateTracker> spoofStateTrackerProvider;
    public final Provider2<SpoofAnalyzer> spoofAnalyzerProvider;
    public final Provider2<SpoofDetectorLogger> spoofDetectorLoggerProvider;
    public final Provider2<PolicyEvaluator> policyEvaluatorProvider;

    public SpoofGuardFactory(
            Provider2<ZoneMatcher> zoneMatcherProvider,
            Provider2<LocationTracker> locationTrackerProvider,
            Provider2<SpoofStateTracker> spoofStateTrackerProvider,
            Provider2<SpoofAnalyzer> spoofAnalyzerProvider,
            Provider2<SpoofDetectorLogger> spoofDetectorLoggerProvider,
            Provider2<PolicyEvaluator> policyEvaluatorProvider) {
        this.zoneMatcherProvider = zoneMatcherProvider;
        this.locationTrackerProvider = locationTrackerProvider;
        this.spoofStateTrackerProvider = spoofStateTrackerProvider;
        this.spoofAnalyzerProvider = spoofAnalyzerProvider;
        this.spoofDetectorLoggerProvider = spoofDetectorLoggerProvider;
        this.policyEvaluatorProvider = policyEvaluatorProvider;
    }

    @Override
    public SpoofGuard get() {
        return newInstance(this.zoneMatcherProvider.get(), this.locationTrackerProvider.get(), this.spoofStateTrackerProvider.get(), this.spoofAnalyzerProvider.get(), this.spoofDetectorLoggerProvider.get(), this.policyEvaluatorProvider.get());
    }

    public static SpoofGuardFactory create(Provider2<ZoneMatcher> zoneMatcherProvider,
                                           Provider2<LocationTracker> locationTrackerProvider,
                                           Provider2<SpoofStateTracker> spoofStateTrackerProvider,
                                           Provider2<SpoofAnalyzer> spoofAnalyzerProvider,
                                           Provider2<SpoofDetectorLogger> spoofDetectorLoggerProvider,
                                           Provider2<PolicyEvaluator> policyEvaluatorProvider
    ) {
        return new SpoofGuardFactory(zoneMatcherProvider, locationTrackerProvider, spoofStateTrackerProvider, spoofAnalyzerProvider, spoofDetectorLoggerProvider, policyEvaluatorProvider);
    }

    public static SpoofGuard newInstance(ZoneMatcher zoneMatcher,
                                         LocationTracker locationTracker,
                                         SpoofStateTracker spoofStateTracker,
                                         SpoofAnalyzer spoofAnalyzer,
                                         SpoofDetectorLogger spoofDetectorLogger,
                                         PolicyEvaluator policyEvaluator
    ) {
        return new SpoofGuard(zoneMatcher, locationTracker, spoofStateTracker, spoofAnalyzer, spoofDetectorLogger, policyEvaluator);
    }
}
