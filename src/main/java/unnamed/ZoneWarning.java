/*
 * An immutable pair of a warning message and an icon id with value equality. Two warnings are
 * equal when the messages match, null included, and the ids are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneWarning {
    public final String message;
    public final int iconId;
    public ZoneWarning(String message, int iconId) {
        this.message = message;
        this.iconId = iconId;
    }
    public final int getIconId() {
        return this.iconId;
    }
    public final String getMessage() {
        return this.message;
    }
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneWarning)) {
            return false;
        }
        ZoneWarning zoneWarning = (ZoneWarning) obj;
        if (Intrinsics.areEqual(this.message, zoneWarning.message)) {
            return this.iconId == zoneWarning.iconId;
        } else {
            return false;
        }
    }
    public int hashCode() {
        String message = this.message;
        // A null message hashes as 0, so a null message with icon id 7 hashes to 7; otherwise the
        // message hash is scaled by 31 first.
        return ((message == null ? 0 : message.hashCode()) * 31) + this.iconId;
    }
    public String toString() {
        return "ZoneWarning(message=" + this.message + ", iconId=" + this.iconId + ")";
    }
}
