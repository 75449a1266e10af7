/*
 * Value type that wraps one session id string. equals, hashCode and toString are all derived from
 * that single field, so two instances with the same id, or with both ids null, compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseSessionsData {
    public final String sessionId;

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirebaseSessionsData)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null ids count as equal here.
        if (!Intrinsics.areEqual(this.sessionId, ((FirebaseSessionsData) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String sessionId = this.sessionId;
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        if (sessionId == null) {
            return 0;
        }
        return sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ")";
    }
}
