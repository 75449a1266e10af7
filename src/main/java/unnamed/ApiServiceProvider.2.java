package unnamed;

public final class ApiServiceProvider implements Provider5<WeatherApi> {
    public final Provider2<ServiceDependency> provider;

    public ApiServiceProvider(Provider2<ServiceDependency> provider) {
        this.provider = provider;
    }

    public static ApiServiceProvider create(Provider2<ServiceDependency> provider) {
        return new ApiServiceProvider(provider);
    }

    /**
     * Throws rather than returning null when the lookup yields no service.
     */
    public static WeatherApi provideService(ServiceDependency dependency) {
        return Checks.checkNotNullFromProvides(ServiceLookup.Companion.getService(dependency));
    }

    @Override
    public WeatherApi get() {
        // Looks the service up again on every get; nothing is cached here.
        return provideService(this.provider.get());
    }
}
