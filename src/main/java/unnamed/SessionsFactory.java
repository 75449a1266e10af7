package unnamed;

/**
 * Provider that constructs {@link com.google.firebase.sessions.j}.
 */
public final class SessionsFactory implements Provider4<com.google.firebase.sessions.j> {

    public final InstanceProvider<SessionSettings> settingsProvider;
    public final InstanceProvider<SessionRepository> repositoryProvider;

    public SessionsFactory(InstanceProvider<SessionSettings> settings, InstanceProvider<SessionRepository> repository) {
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    public static SessionsFactory create(InstanceProvider<SessionSettings> settings, InstanceProvider<SessionRepository> repo) {
        return new SessionsFactory(settings, repo);
    }

    /**
     * Builds a new instance directly from already-resolved dependencies.
     */
    public static com.google.firebase.sessions.j newSessionDetails(SessionSettings settings, SessionRepository repo) {
        return new com.google.firebase.sessions.j(settings, repo);
    }

    /**
     * No caching: each get resolves both providers again and returns a new instance.
     */
    @Override
    public com.google.firebase.sessions.j get() {
        return newSessionDetails(settingsProvider.get(), repositoryProvider.get());
    }
}
