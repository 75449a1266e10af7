/*
 * Dagger factory that builds a ProvidedService from three injected providers. create only wraps
 * the providers, so no dependency is fetched until get() runs. get() pulls one value from each
 * provider in a fixed order (primary, secondary, controller) and hands them to newInstance, which
 * calls the constructor directly.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProvidedServiceFactory implements Factory<ProvidedService> {
    public final Provider<PrimaryDependency> primaryProvider;
    public final Provider<SecondaryDependency> secondaryProvider;
    public final Provider<Controller> controllerProvider;

    public ProvidedServiceFactory(Provider<PrimaryDependency> primaryProvider, Provider<SecondaryDependency> secondaryProvider, Provider<Controller> controllerProvider) {
        super();
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.controllerProvider = controllerProvider;
    }

    public static ProvidedServiceFactory create(Provider<PrimaryDependency> primaryProvider, Provider<SecondaryDependency> secondaryProvider, Provider<Controller> controllerProvider) {
        return new ProvidedServiceFactory(primaryProvider, secondaryProvider, controllerProvider);
    }

    public static ProvidedService newInstance(PrimaryDependency primaryDependency, SecondaryDependency secondaryDependency, Controller controller) {
        return new ProvidedService(primaryDependency, secondaryDependency, controller);
    }

    @Override
    public ProvidedService get() {
        // Calls get on all three providers and constructs a new ProvidedService on every call;
        // nothing is cached in this class.
        return newInstance(this.primaryProvider.get(), this.secondaryProvider.get(), this.controllerProvider.get());
    }
}
