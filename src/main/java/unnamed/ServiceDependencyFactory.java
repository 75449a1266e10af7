package unnamed;

public final class ServiceDependencyFactory implements InstanceFactory<ServiceDependency> {
    public final InstanceProvider<ServiceFactory> serviceFactoryProvider;

    public ServiceDependencyFactory(final InstanceProvider<ServiceFactory> serviceFactoryProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    public static ServiceDependencyFactory create(InstanceProvider<ServiceFactory> serviceFactoryProvider) {
        return new ServiceDependencyFactory(serviceFactoryProvider);
    }

    /**
     * The module result goes through Checks.checkNotNull before it is handed out.
     */
    public static ServiceDependency provide(final ServiceFactory serviceFactory) {
        return Checks.checkNotNull(ServiceModule.INSTANCE.provideDependency(serviceFactory));
    }

    @Override
    public ServiceDependency get() {
        // The ServiceFactory is looked up anew on every call; nothing is cached here.
        return provide(this.serviceFactoryProvider.get());
    }
}
