/*
 * Dagger Factory that creates a new SessionPolicy on each get(). The factory itself is one
 * instance held in SingletonHolder and created when that class is first used.
 */
package unnamed;

import dagger.internal.Factory;

public final class SessionPolicyFactory
implements Factory<SessionPolicy> {
    public static SessionPolicyFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SessionPolicy create() {
        return new SessionPolicy();
    }

    @Override
    public SessionPolicy get() {
        return SessionPolicyFactory.create();
    }

    public static final class SingletonHolder {
        public static final SessionPolicyFactory INSTANCE = new SessionPolicyFactory();
    }
}
