/*
 * Builds a RouteTrafficRemoteDataSource for Dagger. Each get() call takes one Repo and one Config
 * from the providers and passes them to newInstance, which calls the constructor directly; create
 * only wraps the two providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardStateFactory implements Factory<RouteTrafficRemoteDataSource> {

    public final Provider<Repo> provider;
    public final Provider<Config> configProvider;

    public CardStateFactory(Provider<Repo> provider, Provider<Config> configProvider) {
        this.provider = provider;
        this.configProvider = configProvider;
    }

    public static CardStateFactory create(Provider<Repo> provider, Provider<Config> configProvider) {
        return new CardStateFactory(provider, configProvider);
    }

    public static RouteTrafficRemoteDataSource newInstance(Repo dependency, Config configuration) {
        return new RouteTrafficRemoteDataSource(dependency, configuration);
    }

    @Override
    public RouteTrafficRemoteDataSource get() {
        return newInstance(this.provider.get(), this.configProvider.get());
    }
}
