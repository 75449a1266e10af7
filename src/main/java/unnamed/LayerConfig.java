/*
 * Immutable value pairing an integer version with a URL, with equality, hashing and text form
 * built from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LayerConfig {
    public final int version;
    public final String url;

    public LayerConfig(int version, String url) {
        this.version = version;
        this.url = url;
    }

    public final int getVersion() {
        return version;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayerConfig)) {
            return false;
        }
        LayerConfig _this = (LayerConfig) other;
        if (version != _this.version) {
            return false;
        }
        // Intrinsics.areEqual treats two null URLs as equal, so two configs with the same version
        // and no URL compare equal.
        if (!Intrinsics.areEqual(url, _this.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = version;
        // A null URL adds 0, so version 2 with a null url hashes to 62.
        result = result * 31 + (url == null ? 0 : url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LayerConfig(version=" + version + ", url=" + url + ")";
    }

}
