/*
 * Holds optional scan settings that Gson maps to JSON through the SerializedName keys, with
 * value-based equality over all four nullable fields. The no-argument constructor delegates
 * through the mask constructor with mask 15, so every field starts null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class ScanSettings {
    @SerializedName("enabled")
    private final Boolean enabled;
    @SerializedName("scanDistance")
    private final Integer scanDistance;
    @SerializedName("zBoo")
    private final Double zBoo;
    @SerializedName("zFoo")
    private final Long zFoo;

    public ScanSettings() {
        this(null, null, null, null, 15, null);
    }

    public ScanSettings(Integer scanDistance, Long zFoo, Double zBoo, Boolean isEnabled) {
        this.scanDistance = scanDistance;
        this.zFoo = zFoo;
        this.zBoo = zBoo;
        this.enabled = isEnabled;
    }

    /**
     * Mask 15 (1+2+4+8) nulls all four fields, which is how the no-argument constructor builds an
     * empty instance; the marker argument is not read.
     */
    public ScanSettings(Integer scanDistance, Long zFoo, Double zBoo, Boolean isEnabled, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in mask replaces its argument with null: 1 scanDistance, 2 zFoo, 4 zBoo, 8
        // enabled.
        this((mask & 1) != 0 ? null : scanDistance,
                (mask & 2) != 0 ? null : zFoo,
                (mask & 4) != 0 ? null : zBoo,
                (mask & 8) != 0 ? null : isEnabled);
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

    /**
     * Compares the four fields with null-safe equality, so two instances whose fields are all null
     * are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanSettings otherSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scanDistance, otherSettings.scanDistance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zFoo, otherSettings.zFoo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zBoo, otherSettings.zBoo)) {
            return false;
        }
        return Intrinsics.areEqual(this.enabled, otherSettings.enabled);
    }

    public int hashCode() {
        Integer integer = this.scanDistance;
        int integerHashCode = integer == null ? 0 : integer.hashCode();
        Long aLong = this.zFoo;
        int longHashCode = aLong == null ? 0 : aLong.hashCode();
        Double dLong = this.zBoo;
        int doubleHashCode = dLong == null ? 0 : dLong.hashCode();

        Boolean enabled = this.enabled;
        int boolHash = enabled != null ? enabled.hashCode() : 0;

        // Standard 31-multiplier combination with 0 for null. For example, scanDistance 5 with the
        // rest null gives ((5*31+0)*31+0)*31+0 = 148955.
        return (((((integerHashCode * 31) + longHashCode) * 31) + doubleHashCode) * 31) + boolHash;
    }

    /**
     * Prints the simple class name and the decimal value-based hash, such as "ScanSettings@0" when
     * every field is null. Equal instances therefore print the same string, and field values never
     * appear.
     */
    public String toString() {
        String simpleName = ScanSettings.class.getSimpleName();
        StringBuilder sb = new StringBuilder();
        sb.append(simpleName);
        sb.append("@");
        sb.append(hashCode());
        return sb.toString();
    }
}
