/*
 * Dagger factory that builds a new PerformanceMonitor on every get(). It reads seven injected
 * providers in a fixed order and passes their values, in the same order, to the PerformanceMonitor
 * constructor. Two of those values are DeferredProviders, which are passed on without being
 * resolved here. Nothing is built or cached until get() runs. Any scoping or reuse happens
 * wherever this factory is wrapped.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import dagger.internal.Factory;

public final class PerformanceMonitorFactory implements Factory<PerformanceMonitor> {
    /**
     * Each field keeps one provider; the field order fixes the constructor argument order used in
     * get().
     */
    public final ValueProvider<Service2> phProvider;
    public final ValueProvider<DeferredProvider<RemoteConfigSource>> sessionProvider;
    public final ValueProvider<InstallationsApi> jiProvider;
    public final ValueProvider<DeferredProvider<TransportFactory3>> transportProvider;
    public final ValueProvider<RemoteConfigManager> remoteConfigProvider;
    public final ValueProvider<PerfConfigResolver> configResolverProvider;
    public final ValueProvider<SessionManager> sessionManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory triggers no dependency
     * creation.
     */
    public PerformanceMonitorFactory(
            ValueProvider<Service2> firstProvider,
            ValueProvider<DeferredProvider<RemoteConfigSource>> secondProvider,
            ValueProvider<InstallationsApi> thirdProvider,
            ValueProvider<DeferredProvider<TransportFactory3>> fourthProvider,
            ValueProvider<RemoteConfigManager> fifthProvider,
            ValueProvider<PerfConfigResolver> sixthProvider,
            ValueProvider<SessionManager> seventhProvider) {
        this.phProvider = firstProvider;
        this.sessionProvider = secondProvider;
        this.jiProvider = thirdProvider;
        this.transportProvider = fourthProvider;
        this.remoteConfigProvider = fifthProvider;
        this.configResolverProvider = sixthProvider;
        this.sessionManagerProvider = seventhProvider;
    }

    /**
     * Static form of the constructor; the parameters keep the same positional order.
     */
    public static PerformanceMonitorFactory newInstance(
            ValueProvider<Service2> firstProvider,
            ValueProvider<DeferredProvider<RemoteConfigSource>> secondProvider,
            ValueProvider<InstallationsApi> thirdProvider,
            ValueProvider<DeferredProvider<TransportFactory3>> fourthProvider,
            ValueProvider<RemoteConfigManager> fifthProvider,
            ValueProvider<PerfConfigResolver> sixthProvider,
            ValueProvider<SessionManager> seventhProvider) {
        return new PerformanceMonitorFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider,
                fifthProvider,
                sixthProvider,
                seventhProvider);
    }

    @Override
    public PerformanceMonitor get() {
        // The argument types pick the seven-value overload below, which returns a
        // PerformanceMonitor, not the provider overload that returns a factory.
        return newInstance(
                this.phProvider.get(),
                this.sessionProvider.get(),
                this.jiProvider.get(),
                this.transportProvider.get(),
                this.remoteConfigProvider.get(),
                this.configResolverProvider.get(),
                this.sessionManagerProvider.get());
    }

    /**
     * The arguments must stay in the order the PerformanceMonitor constructor declares them,
     * because the parameters are matched by position only.
     */
    public static PerformanceMonitor newInstance(
            Service2 firstArg,
            DeferredProvider<RemoteConfigSource> secondArg,
            InstallationsApi thirdArg,
            DeferredProvider<TransportFactory3> fourthArg,
            RemoteConfigManager remoteConfigManagerArg,
            PerfConfigResolver configResolverArg,
            SessionManager sessionManagerArg) {
        return new PerformanceMonitor(
                firstArg,
                secondArg,
                thirdArg,
                fourthArg,
                remoteConfigManagerArg,
                configResolverArg,
                sessionManagerArg);
    }
}
