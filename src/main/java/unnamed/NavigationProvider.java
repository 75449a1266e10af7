package unnamed;

public final class NavigationProvider implements Provider5<ReportingService> {
    public final Provider2<ServiceDependency> provider;

    public NavigationProvider(Provider2<ServiceDependency> provider) {
        this.provider = provider;
    }

    public static NavigationProvider create(Provider2<ServiceDependency> provider) {
        return new NavigationProvider(provider);
    }

    public static ReportingService provide(ServiceDependency input) {
        return Checks.checkNotNull(ReportingModule.Companion.provideReportingService(input));
    }

    public ReportingService get() {
        return provide(provider.get());
    }
}
