/*
 * Builds ContextBoundService instances from three providers. get asks each provider for a value in
 * the order context, first dependency, second dependency, and passes the values to newInstance.
 * The static create and newInstance methods let callers build the factory, or a service, directly.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ServiceFactory3 implements ProviderFactory<ContextBoundService> {

    public final Provider<Context> contextProvider;

    public final Provider<ServiceDependency> firstDependencyProvider;

    public final Provider<ServiceDependency> secondDependencyProvider;

    public ServiceFactory3(
            Provider<Context> contextProvider,
            Provider<ServiceDependency> firstDependencyProvider,
            Provider<ServiceDependency> secondDependencyProvider) {
        this.contextProvider = contextProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public static ServiceFactory3 create(
            Provider<Context> contextProvider,
            Provider<ServiceDependency> firstDependencyProvider,
            Provider<ServiceDependency> secondDependencyProvider) {
        return new ServiceFactory3(contextProvider, firstDependencyProvider, secondDependencyProvider);
    }

    /**
     * Both dependencies have the type ServiceDependency, so the compiler cannot catch them being
     * passed in swapped order.
     */
    public static ContextBoundService newInstance(Context context, ServiceDependency firstDependency, ServiceDependency secondDependency) {
        return new ContextBoundService(context, firstDependency, secondDependency);
    }

    @Override
    public ContextBoundService get() {
        // The providers are queried on every call, so whether services share dependencies depends
        // on what the providers return.
        return newInstance(contextProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get());
    }
}
