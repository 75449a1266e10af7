package unnamed;

public final class NetworkClientProvider implements Provider5<NetworkClient> {
    public static NetworkClient provide(ServiceLocator3 serviceLocator) {
        // Nothing is cached; each call asks NetworkModule for a client.
        return Checks.checkNotNull(NetworkModule.INSTANCE.createClient(serviceLocator));
    }
}
