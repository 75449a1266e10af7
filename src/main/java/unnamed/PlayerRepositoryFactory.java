/*
 * A Dagger factory for PlayerRepository. On each get it pulls one object from each of four
 * providers and hands them to PlayerRepositoryModule, whose result must not be null. The static
 * create and providePlayerRepository build the factory and call the module without needing an
 * instance.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerRepositoryFactory implements Factory<PlayerRepository> {
    public final Provider<PlayerRepository> playerRepositoryProvider;
    public final Provider<LocalSource> localSourceProvider;
    public final Provider<RequestInterceptor> interceptorProvider;
    public final Provider<NetworkSource> networkSourceProvider;

    /**
     * Arguments arrive as repository, network, local and interceptor. Fields are assigned by name,
     * so their declaration order does not matter.
     */
    public PlayerRepositoryFactory(Provider<PlayerRepository> playerRepositoryProvider, Provider<NetworkSource> networkSourceProvider,
                                   Provider<LocalSource> localSourceProvider, Provider<RequestInterceptor> interceptorProvider) {
        this.playerRepositoryProvider = playerRepositoryProvider;
        this.networkSourceProvider = networkSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static PlayerRepositoryFactory create(Provider<PlayerRepository> playerRepositoryProvider,
                                                 Provider<NetworkSource> networkSourceProvider,
                                                 Provider<LocalSource> localSourceProvider,
                                                 Provider<RequestInterceptor> interceptorProvider) {
        return new PlayerRepositoryFactory(playerRepositoryProvider, networkSourceProvider, localSourceProvider, interceptorProvider);
    }

    public static PlayerRepository providePlayerRepository(PlayerRepository playerRepository, NetworkSource networkSource, LocalSource localSource, RequestInterceptor interceptor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(PlayerRepositoryModule.INSTANCE.providePlayerRepository(playerRepository, networkSource, localSource, interceptor));
    }

    @Override
    public PlayerRepository get() {
        // The providers are read in the order repository, network source, local source,
        // interceptor. Whether each returns a shared or a new object depends on its binding.
        return providePlayerRepository(this.playerRepositoryProvider.get(), this.networkSourceProvider.get(), this.localSourceProvider.get(), this.interceptorProvider.get());
    }
}
