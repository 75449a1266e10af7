/*
 * A Gson-mapped holder for feedback log limits: maximum age in hours, maximum size in megabytes
 * and a maximum file count per category, each read from the JSON key named in its annotation. A
 * field stays null when its key is missing, so callers must allow for null. equals, hashCode and
 * toString all work over all three fields as values.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FeedbackLogConfigResponse {
    @SerializedName("maxAgeHours")
    private Integer maxAgeHours;
    @SerializedName("maxSizeMb")
    private Integer maxSizeMb;
    @SerializedName("maxFilesPerCategory")
    private Map<String, Integer> maxFilesPerCategory;

    public final Integer getMaxAgeHours() {
        return this.maxAgeHours;
    }

    /**
     * Returns the deserialized map itself, so changes the caller makes to it show up here.
     */
    public final Map<String, Integer> getMaxFilesPerCategory() {
        return this.maxFilesPerCategory;
    }

    public final Integer getMaxSizeMb() {
        return this.maxSizeMb;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackLogConfigResponse)) {
            return false;
        }
        FeedbackLogConfigResponse other = (FeedbackLogConfigResponse) obj;
        // Intrinsics.areEqual counts two nulls as equal, so two responses that both lack a field
        // still match.
        if (!Intrinsics.areEqual(this.maxAgeHours, other.maxAgeHours)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxSizeMb, other.maxSizeMb)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxFilesPerCategory, other.maxFilesPerCategory)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, and a null field counts as 0; with only
        // maxAgeHours = 24 set, the result is (24*31 + 0)*31 + 0 = 23064.
        return ((this.maxAgeHours == null ? 0 : this.maxAgeHours.hashCode()) * 31 + (this.maxSizeMb == null ? 0 : this.maxSizeMb.hashCode())) * 31
                + (this.maxFilesPerCategory != null ? this.maxFilesPerCategory.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FeedbackLogConfigResponse(maxAgeHours=" + this.maxAgeHours + ", maxSizeMb=" + this.maxSizeMb + ", maxFilesPerCategory=" + this.maxFilesPerCategory + ")";
    }
}
