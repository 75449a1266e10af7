package unnamed;

/**
 * Injection factory. Each get() builds a new AppController, asking each of the seven providers
 * once.
 */
public final class AppControllerFactory implements Provider5<AppController> {
    public final Provider2<StateStore> stateStoreProvider;
    public final Provider2<Analytics> analyticsProvider;
    public final Provider2<LockGuard> lockGuardProvider;
    public final Provider2<Config> configProvider;
    public final Provider2<Preferences> preferencesProvider;
    public final Provider2<Storage> storageProvider;
    public final Provider2<Network> networkProvider;

    /**
     * Parameter order is store, config, network, storage, preferences, lock guard, analytics. It
     * must match provide and the AppController constructor even though the fields are declared
     * differently.
     */
    public AppControllerFactory(Provider2<StateStore> provider, Provider2<Config> provider2, Provider2<Network> provider3, Provider2<Storage> provider4, Provider2<Preferences> provider5, Provider2<LockGuard> provider6, Provider2<Analytics> provider7) {
        this.stateStoreProvider = provider;
        this.configProvider = provider2;
        this.networkProvider = provider3;
        this.storageProvider = provider4;
        this.preferencesProvider = provider5;
        this.lockGuardProvider = provider6;
        this.analyticsProvider = provider7;
    }

    @Override
    public AppController get() {
        // Providers are queried in constructor-argument order, so their side effects happen in
        // that order.
        return provide(this.stateStoreProvider.get(), this.configProvider.get(), this.networkProvider.get(), this.storageProvider.get(), this.preferencesProvider.get(), this.lockGuardProvider.get(), this.analyticsProvider.get());
    }

    public static AppControllerFactory create(Provider2<StateStore> stateStoreProvider, Provider2<Config> provider, Provider2<Network> provider2, Provider2<Storage> provider3, Provider2<Preferences> provider4, Provider2<LockGuard> provider5, Provider2<Analytics> provider6) {
        return new AppControllerFactory(stateStoreProvider, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the controller from ready instances without going through any provider.
     */
    public static AppController provide(StateStore stateStore, Config config, Network network, Storage storage, Preferences preferences, LockGuard lockGuard, Analytics analytics) {
        return new AppController(stateStore, config, network, storage, preferences, lockGuard, analytics);
    }
}
