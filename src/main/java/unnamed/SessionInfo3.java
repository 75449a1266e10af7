/*
 * Immutable record of one session: its id, the first session's id, its index, an event timestamp,
 * the data-collection status, and an installation id and auth token. Getters expose the fields.
 * equals, hashCode and toString each cover all seven fields, and toString prints them under the
 * label SessionInfo.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo3 {

    public final String sessionId;

    public final String firstSessionId;

    public final int sessionIndex;

    public final long eventTimestampUs;

    public final DataCollectionStatus dataCollectionStatus;

    public final String firebaseInstallationId;

    public final String firebaseAuthenticationToken;

    public SessionInfo3(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    public final DataCollectionStatus getDataCollectionStatus() {
        return this.dataCollectionStatus;
    }

    public final long getEventTimestampUs() {
        return this.eventTimestampUs;
    }

    public final String getFirebaseAuthenticationToken() {
        return this.firebaseAuthenticationToken;
    }

    public final String getFirebaseInstallationId() {
        return this.firebaseInstallationId;
    }

    public final String getFirstSessionId() {
        return this.firstSessionId;
    }

    /**
     * Compares field by field; Intrinsics.areEqual treats two nulls as equal, so null fields do
     * not throw here, and any object that is not a SessionInfo3 is unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo3)) {
            return false;
        }
        SessionInfo3 other = (SessionInfo3) obj;
        return Intrinsics.areEqual(this.sessionId, other.sessionId) && Intrinsics.areEqual(this.firstSessionId, other.firstSessionId) && this.sessionIndex == other.sessionIndex && this.eventTimestampUs == other.eventTimestampUs && Intrinsics.areEqual(this.dataCollectionStatus, other.dataCollectionStatus) && Intrinsics.areEqual(this.firebaseInstallationId, other.firebaseInstallationId) && Intrinsics.areEqual(this.firebaseAuthenticationToken, other.firebaseAuthenticationToken);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final int getSessionIndex() {
        return this.sessionIndex;
    }

    public int hashCode() {
        // Folds all seven fields in declaration order with multiplier 31, wrapping silently on
        // overflow: h = ((sessionId·31 + firstSessionId)·31 + sessionIndex)·31 + …. Unlike equals,
        // it calls hashCode on each reference field directly, so every one must be non-null.
        return (((((((((((this.sessionId.hashCode() * 31) + this.firstSessionId.hashCode()) * 31) + this.sessionIndex) * 31) + Long.hashCode(this.eventTimestampUs)) * 31) + this.dataCollectionStatus.hashCode()) * 31) + this.firebaseInstallationId.hashCode()) * 31) + this.firebaseAuthenticationToken.hashCode();
    }

    public String toString() {
        // Prints every field in declaration order, labelled SessionInfo.
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ')';
    }
}
