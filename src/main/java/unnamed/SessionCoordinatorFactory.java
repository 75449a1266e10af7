package unnamed;

/**
 * Each get() builds a new coordinator.
 */
public final class SessionCoordinatorFactory implements v07<SessionCoordinator> {
    public final d9g<LocalSessionSource> localProvider;
    public final d9g<RemoteSessionSource> remoteProvider;

    public SessionCoordinatorFactory(
            d9g<LocalSessionSource> localProvider,
            d9g<RemoteSessionSource> remoteProvider) {
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
    }

    public static SessionCoordinatorFactory create(
            d9g<LocalSessionSource> localProvider,
            d9g<RemoteSessionSource> remoteProvider) {
        return new SessionCoordinatorFactory(localProvider, remoteProvider);
    }

    public static SessionCoordinator provide(
            LocalSessionSource local, RemoteSessionSource remote) {
        return new SessionCoordinator(local, remote);
    }

    @Override
    public SessionCoordinator get() {
        // Both providers are read on every call, so the coordinator always gets their current
        // values.
        return provide(this.localProvider.get(), this.remoteProvider.get());
    }
}
