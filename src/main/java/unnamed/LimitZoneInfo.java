/*
 * Immutable title and description pair with value semantics: equals, hashCode and toString all use
 * both fields, and either field may be null. copy builds a fresh instance purely from its
 * arguments, not from this instance's fields, so callers must pass both values even to change one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LimitZoneInfo {
    public final String title;
    public final String description;

    public final LimitZoneInfo copy(String title, String description) {
        return new LimitZoneInfo(title, description);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitZoneInfo)) {
            return false;
        }

        LimitZoneInfo limitZoneInfo = (LimitZoneInfo) obj;
        // Both fields go through Intrinsics.areEqual, which treats two nulls as equal, so two
        // instances with null titles and equal descriptions compare equal.
        if (Intrinsics.areEqual(this.title, limitZoneInfo.title)) {
            if (Intrinsics.areEqual(this.description, limitZoneInfo.description)) {
                return equal;
            }
        }
        equal = false;
        return equal;
    }

    public int hashCode() {
        String title = this.title;
        int i = 0;
        // A null field contributes 0, so title "a" (hash 97) with a null description gives 97 * 31
        // + 0 = 3007, and two all-null instances both hash to 0.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String description = this.description;
        if (description != null) {
            i = description.hashCode();
        }

        return hashCode + i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LimitZoneInfo(title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public LimitZoneInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Bit 1 of mask nulls the title and bit 2 the description, so mask = 3 discards both arguments.
     * marker is not read.
     */
    public LimitZoneInfo(String title, String description, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : description);
    }
}
