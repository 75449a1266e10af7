/*
 * Dagger factory that builds a new LocationTracker on each get, using the SpoofDetectorLogger
 * supplied by the injected provider. provideFrom lets callers build one directly from a logger.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewProvider implements Factory<LocationTracker> {
    public final Provider<SpoofDetectorLogger> provider;

    public ViewProvider(Provider<SpoofDetectorLogger> provider) {
        this.provider = provider;
    }

    public static ViewProvider create(Provider<SpoofDetectorLogger> provider) {
        return new ViewProvider(provider);
    }

    public static LocationTracker provideFrom(SpoofDetectorLogger spoofDetectorLogger) {
        return new LocationTracker(spoofDetectorLogger);
    }

    @Override
    public LocationTracker get() {
        return provideFrom(this.provider.get());
    }
}
