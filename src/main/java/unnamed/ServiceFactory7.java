package unnamed;

/**
 * No caching: each get() pulls fresh values from both providers and builds a new SettingsService.
 */
public final class ServiceFactory7 implements Provider5<SettingsService> {
    public final Provider2<SettingsSource> settingsProvider;
    public final Provider2<StoreGateway> storeProvider;

    public ServiceFactory7(Provider2<SettingsSource> settingsProvider, Provider2<StoreGateway> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    public static ServiceFactory7 create(Provider2<SettingsSource> settings, Provider2<StoreGateway> store) {
        return new ServiceFactory7(settings, store);
    }

    /**
     * Lets callers that already hold both dependencies build a service without providers.
     */
    public static SettingsService newInstance(SettingsSource settings, StoreGateway store) {
        return new SettingsService(settings, store);
    }

    @Override
    public SettingsService get() {
        return newInstance(this.settingsProvider.get(), this.storeProvider.get());
    }
}
