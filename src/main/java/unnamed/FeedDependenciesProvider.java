/*
 * A Dagger factory that builds a FeedDependencies object from six injected providers. create only
 * stores the providers and resolves nothing. get pulls one value from each provider and hands them
 * to newInstance. Each get therefore constructs a new FeedDependencies, though the values inside
 * may be shared if a provider returns the same instance every time.
 */
package unnamed;

import org.zenvevex.belrotro.explore.data.network.PhotoApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedDependenciesProvider implements Factory<FeedDependencies> {
    public final Provider<PlayerSessionApi> playerProvider;
    public final Provider<MapProjection> placesProvider;
    public final Provider<PhotoApi> photoApiProvider;
    public final Provider<TagApi> tagProvider;
    public final Provider<HintSource> configProvider;
    public final Provider<AuthApi2> authProvider;

    public FeedDependenciesProvider(Provider<PlayerSessionApi> playerProvider, Provider<MapProjection> placesProvider, Provider<PhotoApi> photoApiProvider, Provider<TagApi> tagProvider, Provider<HintSource> configProvider, Provider<AuthApi2> authProvider) {
        this.playerProvider = playerProvider;
        this.placesProvider = placesProvider;
        this.photoApiProvider = photoApiProvider;
        this.tagProvider = tagProvider;
        this.configProvider = configProvider;
        this.authProvider = authProvider;
    }

    /**
     * Only wires the providers together; no dependency is resolved until get is called.
     */
    public static FeedDependenciesProvider create(Provider<PlayerSessionApi> playerProvider, Provider<MapProjection> placesProvider, Provider<PhotoApi> photoApiProvider, Provider<TagApi> tagProvider, Provider<HintSource> configProvider, Provider<AuthApi2> authProvider) {
        return new FeedDependenciesProvider(playerProvider, placesProvider, photoApiProvider, tagProvider, configProvider, authProvider);
    }

    /**
     * Lets a caller that already holds the six values build the object without providers; the
     * argument order mirrors the FeedDependencies constructor.
     */
    public static FeedDependencies newInstance(PlayerSessionApi playerSession, MapProjection mapProjection, PhotoApi photoApi, TagApi tagApi, HintSource hintSource, AuthApi2 authApi) {
        return new FeedDependencies(playerSession, mapProjection, photoApi, tagApi, hintSource, authApi);
    }

    @Override
    public FeedDependencies get() {
        // Each provider is asked once per call, in field order; an exception from any provider
        // aborts the build.
        return newInstance(this.playerProvider.get(), this.placesProvider.get(), this.photoApiProvider.get(), this.tagProvider.get(), this.configProvider.get(), this.authProvider.get());
    }
}
