package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneWarning {
    public final String message;
    public final int iconId;
    public ZoneWarning(String str, int i) {
        this.message = str;
        this.iconId = i;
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
        String str = this.message;
        return ((str == null ? 0 : str.hashCode()) * 31) + this.iconId;
    }
    public String toString() {
        String str = this.message;
        return "ZoneWarning(message=" + str + ", iconId=" + this.iconId + ")";
    }
}
