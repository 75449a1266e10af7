/*
 * Dagger Factory that returns a new SessionState on every get. The factory itself is one shared
 * instance, held in the nested InstanceHolder and created when getInstance first loads that class.
 */
package unnamed;

import dagger.internal.Factory;

public final class SessionStateProvider implements Factory<SessionState> {

    public static final class InstanceHolder {
        public static final SessionStateProvider INSTANCE = new SessionStateProvider();
    }

    public static SessionStateProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public SessionState get() {
        return newInstance();
    }

    public static SessionState newInstance() {
        return new SessionState();
    }
}
