/*
 * Value object for a panorama setting: an enabled flag, a layer flag and a list of quality levels,
 * with equality, hashing and printing over all three fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PanoramaConfig {

    public final boolean isEnabled;
    public final boolean isLayerEnabled;
    /**
     * Stored as passed, with no copy made here; it may be null, and equals and hashCode treat null
     * as an ordinary value.
     */
    public final List<Integer> qualityLevels;

    public PanoramaConfig(boolean isEnabled, boolean isLayerEnabled, List<Integer> qualityLevels) {
        this.isEnabled = isEnabled;
        this.isLayerEnabled = isLayerEnabled;
        this.qualityLevels = qualityLevels;
    }

    public final List<Integer> getQualityLevels() {
        return this.qualityLevels;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean isLayerEnabled() {
        return this.isLayerEnabled;
    }

    /**
     * Intrinsics.areEqual counts two null lists as equal; otherwise List.equals compares the
     * elements in order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PanoramaConfig)) {
            return false;
        }
        PanoramaConfig panoramaconfig = (PanoramaConfig) obj;
        if (this.isEnabled != panoramaconfig.isEnabled) {
            return false;
        }
        if (this.isLayerEnabled != panoramaconfig.isLayerEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qualityLevels, panoramaconfig.qualityLevels)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: true, false and a null list give (1231*31 + 1237)*31 + 0 = 1221338. With the
        // list [1], its hash of 32 is added instead, giving 1221370.
        int i = ((Boolean.hashCode(this.isEnabled) * 31) + Boolean.hashCode(this.isLayerEnabled)) * 31;
        List qualityLevels = this.qualityLevels;
        int listHash = 0;
        if (qualityLevels != null) {
            listHash = qualityLevels.hashCode();
        }
        return i + listHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PanoramaConfig(isEnabled=");
        stringBuilder.append(this.isEnabled);
        stringBuilder.append(", isLayerEnabled=");
        stringBuilder.append(this.isLayerEnabled);
        stringBuilder.append(", qualityLevels=");
        stringBuilder.append(this.qualityLevels);
        stringBuilder.append(")");
        // Prints, for example, PanoramaConfig(isEnabled=true, isLayerEnabled=false,
        // qualityLevels=[1]).
        return stringBuilder.toString();
    }
}
