/*
 * Holds an optional image URL and an optional fallback resource id, either of which may be null.
 * equals compares both fields with null-safe equality. hashCode computes url hash times 31 plus
 * the fallback hash, with null counting as 0, so equal icons always hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChipIcon {
    public final String url;
    public final Integer fallbackRes;

    public final String getUrl() {
        return this.url;
    }

    public final Integer getFallbackRes() {
        return this.fallbackRes;
    }

    public ChipIcon(String url, Integer fallbackRes) {
        this.url = url;
        this.fallbackRes = fallbackRes;
    }

    public int hashCode() {
        int hashCode = (this.url == null ? 0 : this.url.hashCode()) * 31;
        Integer fallbackRes = this.fallbackRes;
        return hashCode + (fallbackRes != null ? fallbackRes.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipIcon)) {
            return false;
        }
        ChipIcon chipIcon = (ChipIcon) other;
        if (!Intrinsics.areEqual(this.url, chipIcon.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.fallbackRes, chipIcon.fallbackRes);
    }

    public String toString() {
        return "ChipIcon(url=" + this.url + ", fallbackRes=" + this.fallbackRes + ')';
    }
}
