/*
 * Dagger factory that obtains a ServiceHandle by passing the provider's Retrofit instance to
 * ServiceModule and fails if the module returns null. Every get() reads the provider and calls the
 * module again.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceHandleFactory implements Factory<ServiceHandle> {
    public final Provider<Retrofit> provider;

    public static ServiceHandleFactory create(Provider<Retrofit> provider) {
        return new ServiceHandleFactory(provider);
    }

    public static ServiceHandle provideInstance(Retrofit serviceLocator) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideServiceHandle(serviceLocator));
    }

    public ServiceHandleFactory(Provider<Retrofit> provider) {
        this.provider = provider;
    }

    @Override
    public ServiceHandle get() {
        return provideInstance(this.provider.get());
    }
}
