/*
 * Dagger factory that, on each get, takes a Retrofit instance from its provider and obtains a
 * Repository from RepositoryModule.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RepositoryFactory2 implements Factory<Repository> {
    public final Provider<Retrofit> serviceLocatorProvider;

    public RepositoryFactory2(Provider<Retrofit> provider2) {
        this.serviceLocatorProvider = provider2;
    }

    public static RepositoryFactory2 create(Provider<Retrofit> provider2) {
        return new RepositoryFactory2(provider2);
    }

    public static Repository provideRepository(Retrofit serviceLocator3) {
        // A null result from the module throws NullPointerException here instead of reaching the
        // injection site.
        return java.util.Objects.requireNonNull(RepositoryModule.INSTANCE.getRepository(serviceLocator3));
    }

    @Override
    public Repository get() {
        return provideRepository(this.serviceLocatorProvider.get());
    }
}
