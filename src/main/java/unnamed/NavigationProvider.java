/*
 * Dagger factory that supplies a ReportingService. get takes a ServiceDependency from its provider
 * and passes it to provide. provide calls ReportingModule's provideReportingService and uses
 * checkNotNull to reject a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationProvider implements Factory<ReportingService> {
    public final Provider<ServiceDependency> provider;

    public NavigationProvider(Provider<ServiceDependency> provider) {
        this.provider = provider;
    }

    public static NavigationProvider create(Provider<ServiceDependency> provider) {
        return new NavigationProvider(provider);
    }

    public static ReportingService provide(ServiceDependency input) {
        return Preconditions.checkNotNull(ReportingModule.Companion.provideReportingService(input));
    }

    public ReportingService get() {
        return provide(provider.get());
    }
}
