/*
 * Dagger factory for InjectedService: get() reads a ServiceConfig from the stored provider and
 * builds a new service with it on every call, while newInstance builds one from a config passed
 * directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InjectedServiceFactory implements Factory<InjectedService> {
    public final Provider<ServiceConfig> configProvider;

    public InjectedServiceFactory(Provider<ServiceConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static InjectedServiceFactory create(Provider<ServiceConfig> configProvider) {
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
