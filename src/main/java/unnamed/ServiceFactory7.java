/*
 * Dagger factory that builds a new SettingsService on each get from the current values of a
 * settings provider and a store provider. create wraps the providers into a factory, and
 * newInstance builds the service directly from given dependencies.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory7 implements Factory<SettingsService> {
    public final Provider<SettingsSource> settingsProvider;
    public final Provider<StoreGateway> storeProvider;

    public ServiceFactory7(Provider<SettingsSource> settingsProvider, Provider<StoreGateway> storeProvider) {
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    public static ServiceFactory7 create(Provider<SettingsSource> settings, Provider<StoreGateway> store) {
        return new ServiceFactory7(settings, store);
    }

    public static SettingsService newInstance(SettingsSource settings, StoreGateway store) {
        return new SettingsService(settings, store);
    }

    @Override
    public SettingsService get() {
        return newInstance(this.settingsProvider.get(), this.storeProvider.get());
    }
}
