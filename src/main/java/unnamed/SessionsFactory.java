/*
 * An injection provider that builds a new com.google.firebase.sessions.j on each get, from a
 * SessionSettings and a SessionRepository drawn from their own providers. newSessionDetails
 * performs the construction and can be used without a provider.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provider that constructs {@link com.google.firebase.sessions.j}.
 */
public final class SessionsFactory implements Provider4<com.google.firebase.sessions.j> {

    public final Provider<SessionSettings> settingsProvider;
    public final Provider<SessionRepository> repositoryProvider;

    public SessionsFactory(Provider<SessionSettings> settings, Provider<SessionRepository> repository) {
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
    }

    public static SessionsFactory create(Provider<SessionSettings> settings, Provider<SessionRepository> repo) {
        return new SessionsFactory(settings, repo);
    }

    public static com.google.firebase.sessions.j newSessionDetails(SessionSettings settings, SessionRepository repo) {
        return new com.google.firebase.sessions.j(settings, repo);
    }

    @Override
    public com.google.firebase.sessions.j get() {
        // Both providers are queried on every call, and nothing is cached here.
        return newSessionDetails(settingsProvider.get(), repositoryProvider.get());
    }
}
