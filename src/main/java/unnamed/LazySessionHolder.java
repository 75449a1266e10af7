/*
 * Hands out database sessions from a client, sharing one lazily opened session with a single
 * caller at a time and opening fresh sessions for anyone asking while it is taken. acquire runs
 * prepare, then a compare-and-set on inUse picks the shared or a new session. release clears the
 * flag only when given the shared instance, so callers must return exactly what acquire gave them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazySessionHolder {
    public final AppDatabase client;

    public final AtomicBoolean inUse;

    public final Lazy<DbSession> lazySession;

    public LazySessionHolder(AppDatabase client) {
        this.client = client;
        this.inUse = new AtomicBoolean(false);
        // LazyKt.lazy defaults to synchronized initialisation, so the shared session is opened at
        // most once, with the key sessionKey returns at that moment.
        this.lazySession = LazyKt.lazy(() -> {
            return sessionOf(this);
        });
    }

    public static DbSession sessionOf(LazySessionHolder holder) {
        return holder.createSession();
    }

    public abstract String sessionKey();

    /**
     * Hook invoked before acquiring a session.
     */
    public void prepare() {
        this.client.checkAccess();
    }

    public final DbSession createSession() {
        String sessionKey = sessionKey();
        return this.client.openSession(sessionKey);
    }

    public final DbSession cachedSession() {
        return (DbSession) lazySession.getValue();
    }

    // The shared session is handed out only when not already in use; otherwise a new one is created.
    public final DbSession sessionFor(boolean exclusive) {
        if (exclusive) {
            return cachedSession();
        }

        return createSession();
    }

    public DbSession acquire() {
        prepare();
        // compareAndSet succeeds only for the caller that flips inUse from false to true, so at
        // most one caller holds the shared session until release resets the flag.
        return sessionFor(inUse.compareAndSet(false, true));
    }

    public void release(DbSession session) {
        // Identity comparison: sessions from createSession leave the flag untouched. Calling
        // cachedSession here also opens the shared session if none exists yet.
        if (session == cachedSession()) {
            inUse.set(false);
        }
    }
}
