package unnamed;

public final class ManagedComponentFactory implements Provider5<ManagedComponent> {
    public final Provider2<ComponentConfig> configProvider;

    public ManagedComponentFactory(Provider2<ComponentConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static ManagedComponentFactory create(Provider2<ComponentConfig> configProvider) {
        return new ManagedComponentFactory(configProvider);
    }

    public static ManagedComponent newInstance(ComponentConfig config) {
        return new ManagedComponent(config);
    }

    @Override
    public ManagedComponent get() {
        return newInstance(configProvider.get());
    }
}
