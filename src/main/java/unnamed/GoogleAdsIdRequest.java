/*
 * Immutable value object carrying an advertising ID, its limit-ad-tracking flag and an optional
 * error. Gson serializes it under the JSON names in the SerializedName annotations. Any of the
 * three fields may be null, and equals, hashCode and toString all handle null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleAdsIdRequest {

    @SerializedName("id")
    private final String id;
    @SerializedName("isLimitAdTrackingEnabled")
    private final Boolean isLimitAdTrackingEnabled;
    @SerializedName("error")
    private final GoogleAdsIdErrorRequest error;

    public GoogleAdsIdRequest(String id, Boolean isLimitAdTrackingEnabled, GoogleAdsIdErrorRequest error) {
        this.id = id;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        this.error = error;
    }

    @Override
    public boolean equals(Object sampleobject) {
        if (this == sampleobject) {
            return true;
        }
        if (!(sampleobject instanceof GoogleAdsIdRequest)) {
            return false;
        }
        GoogleAdsIdRequest other = (GoogleAdsIdRequest) sampleobject;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isLimitAdTrackingEnabled, other.isLimitAdTrackingEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as (idHash * 31 + flagHash) * 31 + errorHash, counting null as 0.
        // For example, id null, flag Boolean.TRUE (hash 1231) and error null give 1231 * 31 =
        // 38161.
        int hashCodeValue;
        String id = this.id;
        int flagHash = 0;
        if (id == null) {
            hashCodeValue = 0;
        } else {
            hashCodeValue = id.hashCode();
        }
        Boolean isLimitAdTrackingEnabled = this.isLimitAdTrackingEnabled;
        if (isLimitAdTrackingEnabled != null) {
            flagHash = isLimitAdTrackingEnabled.hashCode();
        }
        int partial = ((hashCodeValue * 31) + flagHash) * 31;
        GoogleAdsIdErrorRequest errorValue = this.error;
        return partial + (errorValue != null ? errorValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GoogleAdsIdRequest(id=" + this.id + ", isLimitAdTrackingEnabled=" + this.isLimitAdTrackingEnabled + ", error=" + this.error + ')';
    }
}
