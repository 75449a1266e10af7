/*
 * Holds two nullable integers that Gson fills from the JSON fields ageInDays and distanceInKm,
 * with value equality, a matching hash and a readable string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class HistoryConfigResponse {
    /**
     * Boxed so that a field missing from the JSON stays null instead of becoming zero.
     */
    @SerializedName("ageInDays")
    private Integer ageInDays;
    @SerializedName("distanceInKm")
    private Integer distanceInKm;

    public final Integer getAgeInDays() {
        return this.ageInDays;
    }

    public final Integer getDistanceInKm() {
        return this.distanceInKm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryConfigResponse)) {
            return false;
        }
        HistoryConfigResponse historyConfigResponse = (HistoryConfigResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal, so fields missing on both sides still
        // compare equal.
        if (!Intrinsics.areEqual(this.ageInDays, historyConfigResponse.ageInDays) || !Intrinsics.areEqual(this.distanceInKm, historyConfigResponse.distanceInKm)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer ageInDays = this.ageInDays;
        int i = 0;
        // Null counts as 0; for example ageInDays 2 and distanceInKm 5 give 2 * 31 + 5 = 67.
        int hashCode = (ageInDays == null ? 0 : ageInDays.hashCode()) * 31;
        Integer distanceInKm = this.distanceInKm;
        if (distanceInKm != null) {
            i = distanceInKm.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "HistoryConfigResponse(ageInDays=" + this.ageInDays + ", distanceInKm=" + this.distanceInKm + ')';
    }
}
