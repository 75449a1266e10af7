/*
 * Immutable value pairing an advertising id with the limit-ad-tracking flag, compared by value so
 * two instances with an equal id and flag are equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleAdsId {
    public final String adId;
    public final boolean limitAdTrackingEnabled;

    public GoogleAdsId(String adId, boolean limitAdTrackingEnabled) {
        this.adId = adId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final boolean isLimitAdTrackingEnabled() {
        return this.limitAdTrackingEnabled;
    }

    @Override
    public String toString() {
        return "GoogleAdsId(id=" + this.adId + ", isLimitAdTrackingEnabled=" + this.limitAdTrackingEnabled + ")";
    }

    @Override
    public int hashCode() {
        // A null id hashes as 0; for example a null id with the flag false gives 0 * 31 +
        // Boolean.hashCode(false) = 1237.
        String adId = this.adId;
        int adIdHash;
        if (adId != null) {
            adIdHash = adId.hashCode();
        } else {
            adIdHash = 0;
        }

        return adIdHash * 31 + Boolean.hashCode(this.limitAdTrackingEnabled);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GoogleAdsId) {
                GoogleAdsId otherId = (GoogleAdsId)other;
                // Intrinsics.areEqual treats two null ids as equal, so null-id instances match
                // when their flags match.
                if (Intrinsics.areEqual(this.adId, otherId.adId) && this.limitAdTrackingEnabled == otherId.limitAdTrackingEnabled) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
