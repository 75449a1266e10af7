/*
 * Dagger factory that supplies a ServiceLocator. get takes a ServiceFactory from the injected
 * provider and passes it to provideFrom. provideFrom builds the locator with
 * ServiceLocatorFactory.DEFAULT and passes the result through Preconditions.checkNotNull, so a
 * null locator fails here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<ServiceLocator> {
    public final Provider<ServiceFactory> provider;

    public ConfigProvider(Provider<ServiceFactory> provider) {
        this.provider = provider;
    }

    public static ConfigProvider create(Provider<ServiceFactory> provider) {
        return new ConfigProvider(provider);
    }

    public static ServiceLocator provideFrom(ServiceFactory serviceFactory) {
        return Preconditions.checkNotNull(ServiceLocatorFactory.DEFAULT.create(serviceFactory));
    }

    @Override
    public ServiceLocator get() {
        return provideFrom(this.provider.get());
    }
}
