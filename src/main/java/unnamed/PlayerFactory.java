package unnamed;

import java.util.concurrent.TimeUnit;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Builds a Provider of MediaPlayer instances, a Retrofit from a ServiceFactory using the
 * placeholder URL getter, and a PlayerService created from that Retrofit.
 */
public final class PlayerFactory {

    public static final PlayerFactory instance = new PlayerFactory();

    public final Provider<MediaPlayer> providePlayerProvider(final PlayerProvider playerProvider) {
        // Each get() on the returned Provider builds a new player.
        return () -> PlayerFactory.createPlayer(playerProvider);
    }



    public final PlayerService resolvePlayerService(Retrofit serviceLocator) {
        return serviceLocator.create(PlayerService.class);
    }


    public final Retrofit createFactory(Provider<MediaPlayer> playerProvider, ServiceFactory serviceFactory) {
        return serviceFactory.create(playerProvider, PlaceholderUrlGetter.INSTANCE, null).build();
    }

    public static MediaPlayer createPlayer(PlayerProvider playerProvider) {
        MediaPlayer builder = playerProvider.getPlayer().get();
        MediaPlayer.Builder builder2 = builder.builder();
        // Strips every SourceError interceptor from the copied builder's interceptor list.
        CollectionUtilsKt.removeIf(builder2.getInterceptors(), interceptor -> PlayerFactory.isSourceError(interceptor));
        // Players built here time out after 3 seconds and wait 2 seconds between retries.
        return builder2.setTimeout(3L, TimeUnit.SECONDS).setRetryDelay(2L, TimeUnit.SECONDS).build();
    }

    public static final boolean isSourceError(Interceptor interceptor) {
        return interceptor instanceof SourceError;
    }
}
