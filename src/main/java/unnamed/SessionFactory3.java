/*
 * A provider that builds a new SessionRepository on each get call, calling both the context
 * provider and the data-source provider each time. create and newInstance are static entry points
 * for building the factory or a repository directly.
 */
package unnamed;

import javax.inject.Provider;

public final class SessionFactory3 implements Provider4<SessionRepository> {

    public final Provider<fa4> contextProvider;
    public final Provider<DataSource5<SessionData>> repositoryProvider;

    public SessionFactory3(Provider<fa4> contextProvider,
                           Provider<DataSource5<SessionData>> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory3 create(Provider<fa4> contextProvider,
                                         Provider<DataSource5<SessionData>> repositoryProvider) {

        return new SessionFactory3(contextProvider, repositoryProvider);
    }

    /**
     * Builds the repository without any providers, for callers that already hold both
     * dependencies.
     */
    public static SessionRepository newInstance(fa4 context, DataSource5<SessionData> repository) {
        return new SessionRepository(context, repository);
    }

    @Override
    public SessionRepository get() {
        return newInstance(contextProvider.get(), repositoryProvider.get());
    }
}
