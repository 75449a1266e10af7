package unnamed;

public final class ServiceHandleFactory implements Provider5<ServiceHandle> {
    public final Provider2<ServiceLocator3> provider;

    public static ServiceHandleFactory create(Provider2<ServiceLocator3> provider) {
        return new ServiceHandleFactory(provider);
    }

    public static ServiceHandle provideInstance(ServiceLocator3 serviceLocator) {
        // A null result from the module fails here instead of being returned.
        return Checks.checkNotNullFromProvides(ServiceModule.INSTANCE.provideServiceHandle(serviceLocator));
    }

    public ServiceHandleFactory(Provider2<ServiceLocator3> provider) {
        this.provider = provider;
    }

    @Override
    public ServiceHandle get() {
        // Each get() resolves the locator again and calls the module again.
        return provideInstance(this.provider.get());
    }
}
