package unnamed;

/**
 * Factory that builds a new FeedDependencies on every get(). It caches nothing itself.
 */
public final class FeedDependenciesProvider implements Provider5<FeedDependencies> {
    public final Provider2<PlayerSessionApi> playerProvider;
    public final Provider2<MapProjection> placesProvider;
    public final Provider2<PhotoApi> photoApiProvider;
    public final Provider2<TagApi> tagProvider;
    public final Provider2<HintSource> configProvider;
    public final Provider2<AuthApi2> authProvider;

    public FeedDependenciesProvider(Provider2<PlayerSessionApi> playerProvider, Provider2<MapProjection> placesProvider, Provider2<PhotoApi> photoApiProvider, Provider2<TagApi> tagProvider, Provider2<HintSource> configProvider, Provider2<AuthApi2> authProvider) {
        this.playerProvider = playerProvider;
        this.placesProvider = placesProvider;
        this.photoApiProvider = photoApiProvider;
        this.tagProvider = tagProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
    }

    public static FeedDependenciesProvider create(Provider2<PlayerSessionApi> playerProvider, Provider2<MapProjection> placesProvider, Provider2<PhotoApi> photoApiProvider, Provider2<TagApi> tagProvider, Provider2<HintSource> configProvider, Provider2<AuthApi2> authProvider) {
        return new FeedDependenciesProvider(playerProvider, placesProvider, photoApiProvider, tagProvider, configProvider, authProvider);
    }

    /**
     * Arguments go to the FeedDependencies constructor in this order. No null checks are made
     * here.
     */
    public static FeedDependencies newInstance(PlayerSessionApi playerSession, MapProjection mapProjection, PhotoApi photoApi, TagApi tagApi, HintSource hintSource, AuthApi2 authApi) {
        return new FeedDependencies(playerSession, mapProjection, photoApi, tagApi, hintSource, authApi);
    }

    @Override
    public FeedDependencies get() {
        // All six providers are asked again on each call, so their own scoping decides whether
        // instances are shared between results.
        return newInstance(this.playerProvider.get(), this.placesProvider.get(), this.photoApiProvider.get(), this.tagProvider.get(), this.configProvider.get(), this.authProvider.get());
    }
}
