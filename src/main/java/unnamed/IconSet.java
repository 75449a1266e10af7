/*
 * Immutable holder of four optional SpanStyle values with value equality. The mask constructor
 * lets callers leave arguments out: each set bit replaces that argument with null. The no-argument
 * constructor passes mask 15, so all four styles are null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IconSet {
    public final SpanStyle primary;
    public final SpanStyle quaternary;
    public final SpanStyle secondary;
    public final SpanStyle tertiary;

    public IconSet() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Mask bits are 1 primary, 2 secondary, 4 tertiary and 8 quaternary. For example, mask 6 keeps
     * primary and quaternary and sets secondary and tertiary to null.
     */
    public IconSet(SpanStyle primary, SpanStyle secondary, SpanStyle tertiary, SpanStyle quaternary, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : primary, (mask & 2) != 0 ? null : secondary, (mask & 4) != 0 ? null : tertiary, (mask & 8) != 0 ? null : quaternary);
    }

    public final SpanStyle getSecondary() {
        return this.secondary;
    }

    public final SpanStyle getTertiary() {
        return this.tertiary;
    }

    public final SpanStyle getQuaternary() {
        return this.quaternary;
    }

    public final SpanStyle getPrimary() {
        return this.primary;
    }

    public IconSet(SpanStyle primary, SpanStyle secondary, SpanStyle tertiary, SpanStyle quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Null-safe comparison of each field through Intrinsics.areEqual. A null or
            // non-IconSet argument gives false.
            return obj != null && (obj instanceof IconSet) && Intrinsics.areEqual(this.primary, ((IconSet) obj).primary) && Intrinsics.areEqual(this.secondary, ((IconSet) obj).secondary) && Intrinsics.areEqual(this.tertiary, ((IconSet) obj).tertiary) && Intrinsics.areEqual(this.quaternary, ((IconSet) obj).quaternary);
        }
        return true;
    }

    public int hashCode() {
        SpanStyle primary = this.primary;
        // Null fields add 0, so a set with all fields null hashes to 0. Each step multiplies the
        // running total by 31.
        int hashCode = (primary != null ? primary.hashCode() : 0) * 31;
        SpanStyle secondary = this.secondary;
        int hashCode2 = (hashCode + (secondary != null ? secondary.hashCode() : 0)) * 31;
        SpanStyle tertiary = this.tertiary;
        int hashCode3 = (hashCode2 + (tertiary != null ? tertiary.hashCode() : 0)) * 31;
        SpanStyle quaternary = this.quaternary;
        return hashCode3 + (quaternary != null ? quaternary.hashCode() : 0);
    }
}
