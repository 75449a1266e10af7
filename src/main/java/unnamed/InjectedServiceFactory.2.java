package unnamed;

public final class InjectedServiceFactory implements Provider5<InjectedService> {
    public final Provider2<ServiceConfig> configProvider;

    public InjectedServiceFactory(Provider2<ServiceConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static InjectedServiceFactory create(Provider2<ServiceConfig> configProvider) {
        return new InjectedServiceFactory(configProvider);
    }

    public static InjectedService newInstance(ServiceConfig config) {
        return new InjectedService(config);
    }

    @Override
    public InjectedService get() {
        return newInstance(configProvider.get());
    }
}
