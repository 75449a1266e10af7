/*
 * Gson-mapped settings with two switches and a list of quality levels, where equals, hashCode and
 * toString all compare or print all three fields by value.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PanoramaConfigResponse {

    @SerializedName("enable")
    private boolean enabled;

    @SerializedName("layerEnable")
    private boolean layerEnabled;

    @SerializedName("qualityLevels")
    private List<Integer> qualityLevels;

    public final List<Integer> getQualityLevels() {
        return this.qualityLevels;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isLayerEnabled() {
        return this.layerEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PanoramaConfigResponse)) {
            return false;
        }
        PanoramaConfigResponse r5 = (PanoramaConfigResponse) other;
        if (this.enabled != r5.enabled) {
            return false;
        }
        if (this.layerEnabled != r5.layerEnabled) {
            return false;
        }
        return Intrinsics.areEqual(this.qualityLevels, r5.qualityLevels);
    }

    public int hashCode() {
        // Example: with enabled true, layerEnabled false and a null list, (1231*31 + 1237)*31 + 0
        // = 1221338; a null list hashes as 0, and equals treats two null lists as equal.
        int hashCode = ((Boolean.hashCode(this.enabled) * 31) + Boolean.hashCode(this.layerEnabled)) * 31;
        List<Integer> qualityLevels = this.qualityLevels;
        return hashCode + (qualityLevels == null ? 0 : qualityLevels.hashCode());
    }

    public String toString() {
        // The labels read isEnable and isLayerEnable rather than the Java field names.
        return "PanoramaConfigResponse(isEnable=" + this.enabled + ", isLayerEnable=" + this.layerEnabled + ", qualityLevels=" + this.qualityLevels + ")";
    }
}
