/*
 * Dagger factory that builds a NetworkClient from the held Retrofit instance through NetworkModule
 * on every get, with a null result turned into a NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class NetworkClientProvider implements Factory<NetworkClient> {
    private final Retrofit serviceLocator;

    public NetworkClientProvider(Retrofit serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public NetworkClient get() {
        return provide(serviceLocator);
    }

    public static NetworkClient provide(Retrofit serviceLocator) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.createClient(serviceLocator));
    }
}
