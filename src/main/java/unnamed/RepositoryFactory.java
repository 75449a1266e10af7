/*
 * Dagger factory for ApiService. Each get() pulls a fresh StreetNameResolver from the provider and
 * builds a new ApiService from it, with no caching here; newInstance does the same without a
 * provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<ApiService> {
    public final Provider<StreetNameResolver> provider;

    public RepositoryFactory(Provider<StreetNameResolver> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<StreetNameResolver> provider) {
        return new RepositoryFactory(provider);
    }

    public static ApiService newInstance(StreetNameResolver streetNameResolver) {
        return new ApiService(streetNameResolver);
    }

    @Override
    public ApiService get() {
        return newInstance(this.provider.get());
    }
}
