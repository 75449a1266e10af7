/*
 * Gson-mapped configuration with four nullable values. Any of them may be absent, and equality and
 * hashing treat null as an ordinary value. The public constructor taking a mask lets callers
 * replace chosen arguments with null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ScanConfig {
    @SerializedName("scanDistance")
    private final Integer scanDistance;
    @SerializedName("zFoo")
    private final Long zFoo;
    @SerializedName("zBoo")
    private final Double zBoo;
    @SerializedName("enabled")
    private final Boolean enabled;

    /**
     * Each set bit in mask replaces one argument with null: 1 scanDistance, 2 z0, 4 z1, 8 enabled. The
     * marker is never read.
     */
    public ScanConfig(Integer scanDistance, Long z0, Double z1, Boolean enabled, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (1 + 4) nulls scanDistance and z1 and keeps z0 and enabled.
        this(((mask & 1) == 0 ? scanDistance : null), ((mask & 2) == 0 ? z0 : null), ((mask & 4) == 0 ? z1 : null), ((mask & 8) != 0 ? null : enabled));
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final Integer getScanDistance() {
        return this.scanDistance;
    }

    public final Double getZBoo() {
        return this.zBoo;
    }

    public final Long getZFoo() {
        return this.zFoo;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanConfig)) {
            return false;
        }
        ScanConfig scanConfig = (ScanConfig) obj;
        // Two instances are equal when each of the four fields is equal, with null equal only to
        // null.
        if (!Intrinsics.areEqual(this.scanDistance, scanConfig.scanDistance) || !Intrinsics.areEqual(this.zFoo, scanConfig.zFoo) || !Intrinsics.areEqual(this.zBoo, scanConfig.zBoo) || !Intrinsics.areEqual(this.enabled, scanConfig.enabled)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each null field contributes 0 before the running total is multiplied by 31.
        int hashCode = (this.scanDistance == null ? 0 : this.scanDistance.hashCode()) * 31;
        Long l = this.zFoo;
        int i = 0;
        int hashCode2;
        if (l == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = l.hashCode();
        }
        int i2 = (hashCode + hashCode2) * 31;
        Double zBoo = this.zBoo;
        int hashCode3;
        if (zBoo == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = zBoo.hashCode();
        }
        int i3 = (i2 + hashCode3) * 31;
        Boolean enabled = this.enabled;
        if (enabled != null) {
            i = enabled.hashCode();
        }
        return i3 + i;
    }

    public String toString() {
        // Prints the simple class name and the hash code instead of the field values.
        return ScanConfig.class.getSimpleName() + '@' + hashCode();
    }

    public ScanConfig(Integer scanDistance, Long l, Double zBoo, Boolean enabled) {
        this.scanDistance = scanDistance;
        this.zFoo = l;
        this.zBoo = zBoo;
        this.enabled = enabled;
    }

    public ScanConfig() {
        // Mask 15 sets all four bits, so every field of the default instance is null.
        this(null, null, null, null, 15, null);
    }
}
