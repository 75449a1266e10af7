package unnamed;

public final class PlayerRepositoryFactory implements Provider5<PlayerRepository> {
    public final Provider2<PlayerRepository> playerRepositoryProvider;
    public final Provider2<LocalSource> localSourceProvider;
    public final Provider2<RequestInterceptor> interceptorProvider;
    public final Provider2<NetworkSource> networkSourceProvider;

    /**
     * The parameter order is repository, network, local, interceptor. It differs from the field
     * order, so callers must follow this signature.
     */
    public PlayerRepositoryFactory(Provider2<PlayerRepository> playerRepositoryProvider, Provider2<NetworkSource> networkSourceProvider,
                                   Provider2<LocalSource> localSourceProvider, Provider2<RequestInterceptor> interceptorProvider) {
        this.playerRepositoryProvider = playerRepositoryProvider;
        this.networkSourceProvider = networkSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static PlayerRepositoryFactory create(Provider2<PlayerRepository> playerRepositoryProvider,
                                                 Provider2<NetworkSource> networkSourceProvider,
                                                 Provider2<LocalSource> localSourceProvider,
                                                 Provider2<RequestInterceptor> interceptorProvider) {
        return new PlayerRepositoryFactory(playerRepositoryProvider, networkSourceProvider, localSourceProvider, interceptorProvider);
    }

    /**
     * The module's result goes through the non-null provides check before it is returned.
     */
    public static PlayerRepository providePlayerRepository(PlayerRepository playerRepository, NetworkSource networkSource, LocalSource localSource, RequestInterceptor interceptor) {
        return Checks.checkNotNullFromProvides(PlayerRepositoryModule.INSTANCE.providePlayerRepository(playerRepository, networkSource, localSource, interceptor));
    }

    @Override
    public PlayerRepository get() {
        return providePlayerRepository(this.playerRepositoryProvider.get(), this.networkSourceProvider.get(), this.localSourceProvider.get(), this.interceptorProvider.get());
    }
}
