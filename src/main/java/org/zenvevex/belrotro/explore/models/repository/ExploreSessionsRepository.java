/*
 * Keeps a stored session string valid only for the anonymous state it was written under.
 * readSession compares the user's current anonymous flag with the flag saved beside the session.
 * On a mismatch it clears the session, records the current flag and returns null. writeNewSession
 * saves both values together under the instance lock.
 */
package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.models.datasource.SessionDataSource;

import org.zenvevex.belrotro.explore.Explore;

public final class ExploreSessionsRepository {

    private final SessionDataSource dataSource;

    public ExploreSessionsRepository(SessionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private synchronized boolean isAnonymousSession() {
        return dataSource.isAnonymous();
    }

    private boolean isAnonymousUser() {
        return Explore.anonymousInterface.isAnonymousUser();
    }

    // Clears the stored session when the user's anonymous state no longer matches the session's
    private boolean resetSessionIfNeed() {

        if (isAnonymousUser() != isAnonymousSession()) {
            // This runs inside readSession's lock. Synchronized methods are reentrant, so the
            // nested writeNewSession call does not block.
            writeNewSession(null);
            return true;
        }

        return false;
    }

    public final synchronized String readSession() {

        if (resetSessionIfNeed()) {
            return null;
        }

        return dataSource.getSession();
    }

    public final synchronized void writeNewSession(String newSession) {
        this.dataSource.setSession(newSession);
        this.dataSource.setAnonymous(isAnonymousUser());
    }

}
