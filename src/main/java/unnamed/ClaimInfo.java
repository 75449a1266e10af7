/*
 * Immutable value holder for one nullable URL string. Equality, hashing and text form all derive
 * from that single field, so two instances with the same URL, or both null, are interchangeable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimInfo {
    public final String verifyIconUrl;

    public ClaimInfo(String verifyIconUrl) {
        this.verifyIconUrl = verifyIconUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClaimInfo)) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise uses String.equals.
        return Intrinsics.areEqual(this.verifyIconUrl, ((ClaimInfo) obj).verifyIconUrl);
    }

    public final String getVerifyIconUrl() {
        return this.verifyIconUrl;
    }

    public int hashCode() {
        String verifyIconUrl = this.verifyIconUrl;
        // Null maps to 0, so null instances hash alike, consistent with equals.
        return verifyIconUrl == null ? 0 : verifyIconUrl.hashCode();
    }

    public String toString() {
        return "ClaimInfo(verifyIconUrl=" + this.verifyIconUrl + ')';
    }
}
