package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Value type whose equality and hash cover both title and description; either may be null.
 */
public final class LimitZoneInfo {
    public final String title;
    public final String description;

    public final LimitZoneInfo copy(String str, String str2) {
        return new LimitZoneInfo(str, str2);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitZoneInfo)) {
            return false;
        }

        LimitZoneInfo limitZoneInfo = (LimitZoneInfo) obj;
        if (Intrinsics.areEqual(this.title, limitZoneInfo.title)) {
            if (Intrinsics.areEqual(this.description, limitZoneInfo.description)) {
                return z;
            }
        }
        z = false;
        return z;
    }

    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Null fields hash as 0, so both null gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i = str2.hashCode();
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

    public LimitZoneInfo(String str, String str2) {
        this.title = str;
        this.description = str2;
    }

    /**
     * Bit 1 of i nulls the title and bit 2 the description, so i = 3 discards both arguments.
     * marker is not read.
     */
    public LimitZoneInfo(String str, String str2, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }
}
