/*
 * Supplies SessionManager instances from ServiceModule as a Dagger factory. get delegates to the
 * static provideSessionManager. There is no caching here, so each get asks the module again.
 */
package unnamed;

import com.google.firebase.perf.session.SessionManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SessionManagerFactory implements Factory<SessionManager> {
    public final ServiceModule module;

    public static SessionManagerFactory create(ServiceModule serviceModule) {
        return new SessionManagerFactory(serviceModule);
    }

    public static SessionManager provideSessionManager(ServiceModule serviceModule) {
        // checkNotNull turns a null from the module into an exception instead of injecting null.
        return Preconditions.checkNotNull(serviceModule.sessionManager());
    }

    public SessionManagerFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    @Override // unnamed.Provider5
    public SessionManager get() {
        return provideSessionManager(this.module);
    }
}
