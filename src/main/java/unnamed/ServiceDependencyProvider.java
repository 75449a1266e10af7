/*
 * Dagger factory whose get calls ServiceModule.provideServiceDependency on every call and passes
 * the result through Checks.requireNonNullProvided. create and provideInstance expose the same
 * steps as static methods.
 */
package unnamed;

import dagger.internal.Factory;

public final class ServiceDependencyProvider implements Factory<ServiceDependency> {
    public final ServiceModule module;

    public ServiceDependencyProvider(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static ServiceDependencyProvider create(ServiceModule serviceModule) {
        return new ServiceDependencyProvider(serviceModule);
    }

    public static ServiceDependency provideInstance(ServiceModule serviceModule) {
        return Checks.requireNonNullProvided(serviceModule.provideServiceDependency());
    }

    @Override
    public ServiceDependency get() {
        return provideInstance(this.module);
    }
}
