/*
 * A Dagger factory that builds a SpoofGuard from six providers. create stores the providers. Each
 * get() call asks every provider for a value and passes the values in a fixed order to
 * newInstance, which calls the SpoofGuard constructor. The factory keeps no SpoofGuard itself, so
 * each get() builds a new one, and each provider decides whether its own value is shared.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpoofGuardFactory implements Factory<SpoofGuard> {
    public final Provider<ZoneMatcher> zoneMatcherProvider;
    public final Provider<LocationTracker> locationTrackerProvider;
    public final Provider<SpoofStateTracker> spoofStateTrackerProvider;
    public final Provider<SpoofAnalyzer> spoofAnalyzerProvider;
    public final Provider<SpoofDetectorLogger> spoofDetectorLoggerProvider;
    public final Provider<PolicyEvaluator> policyEvaluatorProvider;

    /**
     * The providers are only stored here, so building the factory creates no dependency.
     */
    public SpoofGuardFactory(
            Provider<ZoneMatcher> zoneMatcherProvider,
            Provider<LocationTracker> locationTrackerProvider,
            Provider<SpoofStateTracker> spoofStateTrackerProvider,
            Provider<SpoofAnalyzer> spoofAnalyzerProvider,
            Provider<SpoofDetectorLogger> spoofDetectorLoggerProvider,
            Provider<PolicyEvaluator> policyEvaluatorProvider) {
        this.zoneMatcherProvider = zoneMatcherProvider;
        this.locationTrackerProvider = locationTrackerProvider;
        this.spoofStateTrackerProvider = spoofStateTrackerProvider;
        this.spoofAnalyzerProvider = spoofAnalyzerProvider;
        this.spoofDetectorLoggerProvider = spoofDetectorLoggerProvider;
        this.policyEvaluatorProvider = policyEvaluatorProvider;
    }

    @Override
    public SpoofGuard get() {
        // The providers are resolved on each call, in constructor parameter order, rather than
        // once when the factory is created.
        return newInstance(this.zoneMatcherProvider.get(), this.locationTrackerProvider.get(), this.spoofStateTrackerProvider.get(), this.spoofAnalyzerProvider.get(), this.spoofDetectorLoggerProvider.get(), this.policyEvaluatorProvider.get());
    }

    public static SpoofGuardFactory create(Provider<ZoneMatcher> zoneMatcherProvider,
                                           Provider<LocationTracker> locationTrackerProvider,
                                           Provider<SpoofStateTracker> spoofStateTrackerProvider,
                                           Provider<SpoofAnalyzer> spoofAnalyzerProvider,
                                           Provider<SpoofDetectorLogger> spoofDetectorLoggerProvider,
                                           Provider<PolicyEvaluator> policyEvaluatorProvider
    ) {
        return new SpoofGuardFactory(zoneMatcherProvider, locationTrackerProvider, spoofStateTrackerProvider, spoofAnalyzerProvider, spoofDetectorLoggerProvider, policyEvaluatorProvider);
    }

    /**
     * Builds a SpoofGuard from dependencies that are already resolved; the argument order must
     * match the SpoofGuard constructor.
     */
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
