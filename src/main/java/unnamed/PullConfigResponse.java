/*
 * Gson-mapped response holding an optional pull interval in milliseconds, with equals, hashCode
 * and toString based on that single field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PullConfigResponse {
    @SerializedName("intervalMilli")
    private Long intervalMilli;

    public final Long getIntervalMilli() {
        return this.intervalMilli;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PullConfigResponse)) {
            return false;
        } else {
            PullConfigResponse response = (PullConfigResponse) other;
            // Intrinsics.areEqual treats two nulls as equal, so two responses without an interval
            // compare equal.
            if (!Intrinsics.areEqual(this.intervalMilli, response.intervalMilli)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null interval hashes to 0, which stays consistent with equals.
        return this.intervalMilli == null ? 0 : this.intervalMilli.hashCode();
    }

    @Override
    public String toString() {
        return "PullConfigResponse(intervalMilli=" + this.intervalMilli + ")";
    }
}
