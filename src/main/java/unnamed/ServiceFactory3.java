package unnamed;

import android.content.Context;

/**
 * Holds no instance: each get builds a new ContextBoundService.
 */
public final class ServiceFactory3 implements ProviderFactory<ContextBoundService> {

    public final InstanceProvider<Context> contextProvider;

    public final InstanceProvider<ServiceDependency> firstDependencyProvider;

    public final InstanceProvider<ServiceDependency> secondDependencyProvider;

    public ServiceFactory3(
            InstanceProvider<Context> contextProvider,
            InstanceProvider<ServiceDependency> firstDependencyProvider,
            InstanceProvider<ServiceDependency> secondDependencyProvider) {
        this.contextProvider = contextProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public static ServiceFactory3 create(
            InstanceProvider<Context> contextProvider,
            InstanceProvider<ServiceDependency> firstDependencyProvider,
            InstanceProvider<ServiceDependency> secondDependencyProvider) {
        return new ServiceFactory3(contextProvider, firstDependencyProvider, secondDependencyProvider);
    }

    /**
     * Builds directly from given values, bypassing the providers.
     */
    public static ContextBoundService newInstance(Context context, ServiceDependency firstDependency, ServiceDependency secondDependency) {
        return new ContextBoundService(context, firstDependency, secondDependency);
    }

    @Override
    public ContextBoundService get() {
        // Providers are queried on every call, in the order context, first, second.
        return newInstance(contextProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get());
    }
}
