/*
 * Dagger factory that builds a new AppController from seven injected dependencies. get resolves
 * one instance from each provider and passes them to provide, which calls the constructor
 * directly; create only wraps the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppControllerFactory implements Factory<AppController> {
    public final Provider<StateStore> stateStoreProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<LockGuard> lockGuardProvider;
    public final Provider<Config> configProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<Storage> storageProvider;
    public final Provider<Network> networkProvider;

    /**
     * The parameter order (state store, config, network, storage, preferences, lock guard,
     * analytics) differs from the field order. create, get and provide all use this parameter
     * order, so callers must keep to it.
     */
    public AppControllerFactory(Provider<StateStore> provider, Provider<Config> provider2, Provider<Network> provider3, Provider<Storage> provider4, Provider<Preferences> provider5, Provider<LockGuard> provider6, Provider<Analytics> provider7) {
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
        // Every call asks each provider again and builds a new AppController with nothing cached
        // here. Whether dependencies are shared between controllers depends on each provider's own
        // scoping.
        return provide(this.stateStoreProvider.get(), this.configProvider.get(), this.networkProvider.get(), this.storageProvider.get(), this.preferencesProvider.get(), this.lockGuardProvider.get(), this.analyticsProvider.get());
    }

    public static AppControllerFactory create(Provider<StateStore> stateStoreProvider, Provider<Config> provider, Provider<Network> provider2, Provider<Storage> provider3, Provider<Preferences> provider4, Provider<LockGuard> provider5, Provider<Analytics> provider6) {
        return new AppControllerFactory(stateStoreProvider, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static AppController provide(StateStore stateStore, Config config, Network network, Storage storage, Preferences preferences, LockGuard lockGuard, Analytics analytics) {
        return new AppController(stateStore, config, network, storage, preferences, lockGuard, analytics);
    }
}
