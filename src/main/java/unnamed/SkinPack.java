package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The downloadable pack of a skin: where it is fetched from, the checksum of the file and its
 * version. A pack without a url can't be downloaded.
 */
public final class SkinPack {
    public final String url;
    public final String checksum;
    public final String version;

    public SkinPack(String url, String checksum, String version) {
        this.url = url;
        this.checksum = checksum;
        this.version = version;
    }

    public final String getUrl() {
        return url;
    }

    public final String getChecksum() {
        return checksum;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkinPack)) {
            return false;
        }
        SkinPack other = (SkinPack) o;
        return Intrinsics.areEqual(url, other.url) && Intrinsics.areEqual(checksum, other.checksum)
                && Intrinsics.areEqual(version, other.version);
    }

    @Override
    public int hashCode() {
        int result = url == null ? 0 : url.hashCode();
        result = result * 31 + (checksum == null ? 0 : checksum.hashCode());
        return result * 31 + (version == null ? 0 : version.hashCode());
    }

    @Override
    public String toString() {
        return "SkinPack(url=" + url + ", checksum=" + checksum + ", version=" + version + ")";
    }
}
