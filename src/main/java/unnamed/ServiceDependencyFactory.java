/*
 * Dagger factory that builds a ServiceDependency through ServiceModule.INSTANCE, using a
 * ServiceFactory taken from its provider on every get call.
 */
package unnamed;

import com.google.common.base.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ServiceDependencyFactory implements Factory<ServiceDependency> {
    public final Provider<ServiceFactory> serviceFactoryProvider;

    public ServiceDependencyFactory(final Provider<ServiceFactory> serviceFactoryProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    public static ServiceDependencyFactory create(Provider<ServiceFactory> serviceFactoryProvider) {
        return new ServiceDependencyFactory(serviceFactoryProvider);
    }

    public static ServiceDependency provide(final ServiceFactory serviceFactory) {
        // checkNotNull throws NullPointerException if the module returns null, so this method
        // never returns null.
        return Preconditions.checkNotNull(ServiceModule.INSTANCE.provideDependency(serviceFactory));
    }

    @Override
    public ServiceDependency get() {
        return provide(this.serviceFactoryProvider.get());
    }
}
