package unnamed;

/**
 * Builds a fresh SessionRepository on every get(). Nothing is cached here.
 */
public final class SessionFactory3 implements Provider4<SessionRepository> {

    public final InstanceProvider<fa4> contextProvider;
    public final InstanceProvider<DataSource5<SessionData>> repositoryProvider;

    public SessionFactory3(InstanceProvider<fa4> contextProvider,
                           InstanceProvider<DataSource5<SessionData>> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory3 create(InstanceProvider<fa4> contextProvider,
                                         InstanceProvider<DataSource5<SessionData>> repositoryProvider) {

        return new SessionFactory3(contextProvider, repositoryProvider);
    }

    /**
     * Static so callers with already resolved dependencies can build one without the providers.
     */
    public static SessionRepository newInstance(fa4 context, DataSource5<SessionData> repository) {
        return new SessionRepository(context, repository);
    }

    @Override
    public SessionRepository get() {
        // Both providers are resolved again on each call.
        return newInstance(contextProvider.get(), repositoryProvider.get());
    }
}
