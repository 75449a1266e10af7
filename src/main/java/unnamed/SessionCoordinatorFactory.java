/*
 * Dagger factory that builds a new SessionCoordinator on every get(), pulling one
 * LocalSessionSource and one RemoteSessionSource from its providers at that moment. create mirrors
 * the constructor, and the static provide builds an instance from sources that are already
 * resolved.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionCoordinatorFactory implements Factory<SessionCoordinator> {
    public final Provider<LocalSessionSource> localProvider;
    public final Provider<RemoteSessionSource> remoteProvider;

    public SessionCoordinatorFactory(
            Provider<LocalSessionSource> localProvider,
            Provider<RemoteSessionSource> remoteProvider) {
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
    }

    public static SessionCoordinatorFactory create(
            Provider<LocalSessionSource> localProvider,
            Provider<RemoteSessionSource> remoteProvider) {
        return new SessionCoordinatorFactory(localProvider, remoteProvider);
    }

    public static SessionCoordinator provide(
            LocalSessionSource local, RemoteSessionSource remote) {
        return new SessionCoordinator(local, remote);
    }

    @Override
    public SessionCoordinator get() {
        // Both providers are queried on each call and nothing is cached here, so whether sources
        // are shared depends on the providers.
        return provide(this.localProvider.get(), this.remoteProvider.get());
    }
}
