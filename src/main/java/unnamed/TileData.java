/*
 * Immutable tile record of raw bytes, a replace-with-parent flag, an expiry time in milliseconds
 * and a last-modified string, with data-class style copy, content-based equality and an expiry
 * check.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TileData {

    /**
     * The array is stored and returned as given, so changes through either reference show up in
     * this tile and in its equality and hash.
     */
    public final byte[] bytes;
    public final boolean replaceWithParent;
    public final long expiredTimeInMillis;
    public final String lastModified;

    public TileData(byte[] bytes, boolean replaceWithParent, long expiredTimeInMillis, String lastModified) {
        this.bytes = bytes;
        this.replaceWithParent = replaceWithParent;
        this.expiredTimeInMillis = expiredTimeInMillis;
        this.lastModified = lastModified;
    }

    /**
     * Copies the [TileData]
     * By default each value is equal to the current value but you can optionally
     * change them when calling the function
     */
    public static TileData copy$default(TileData tileData, byte[] bytes2, boolean isReplaceWithParent, long expiredTimeInMillis2, String lastModified2, int mask, Object marker) {
        // Each set mask bit keeps the tile's own value: 1 bytes, 2 the replace flag, 4 expiry, 8
        // lastModified; mask 13 (1+4+8) replaces only the replace flag.
        if ((mask & 1) != 0) {
            bytes2 = tileData.bytes;
        }
        if ((mask & 2) != 0) {
            isReplaceWithParent = tileData.replaceWithParent;
        }
        if ((mask & 4) != 0) {
            expiredTimeInMillis2 = tileData.expiredTimeInMillis;
        }
        if ((mask & 8) != 0) {
            lastModified2 = tileData.lastModified;
        }
        // When bit 1 is set the new tile shares the same byte array rather than a copy.
        return tileData.copy(bytes2, isReplaceWithParent, expiredTimeInMillis2, lastModified2);
    }

    public final TileData copy(byte[] bytes2, boolean isReplaceWithParent, long expiredTimeInMillis2, String lastModified2) {
        return new TileData(bytes2, isReplaceWithParent, expiredTimeInMillis2, lastModified2);
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final long getExpiredTimeInMillis() {
        return this.expiredTimeInMillis;
    }

    public final String getLastModified() {
        return this.lastModified;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class<?> cls2 = other != null ? other.getClass() : null;
        // Requires an exact class match via getClass; a null argument gives a null class and so
        // false.
        if (!Intrinsics.areEqual(TileData.class, cls2)) {
            return false;
        }
        TileData tileData = (TileData) other;
        // Arrays.equals compares byte contents rather than references, and lastModified is
        // compared null-safely.
        if (!Arrays.equals(this.bytes, tileData.bytes) || this.replaceWithParent != tileData.replaceWithParent || this.expiredTimeInMillis != tileData.expiredTimeInMillis || !Intrinsics.areEqual(this.lastModified, tileData.lastModified)) {
            return false;
        }
        return true;
    }

    public final boolean isExpired(long nowInTimeMillis) {
        // Inclusive: with expiry 5000 and now 5000 the tile counts as expired.
        return this.expiredTimeInMillis <= nowInTimeMillis;
    }

    public final boolean isReplaceWithParent() {
        return this.replaceWithParent;
    }

    public int hashCode() {
        int i;
        // Uses the same fields as equals with factor 31, and a null lastModified adds 0, so equal
        // tiles get equal hashes.
        int a = ((((Arrays.hashCode(this.bytes) * 31) + Boolean.hashCode(this.replaceWithParent)) * 31) + Long.hashCode(this.expiredTimeInMillis)) * 31;
        String lastModified = this.lastModified;
        if (lastModified != null) {
            i = lastModified.hashCode();
        } else {
            i = 0;
        }
        return a + i;
    }

    public String toString() {
        // Prints every byte, so large tiles give long strings.
        return "Tile(bytes=" + Arrays.toString(this.bytes) + ", isReplaceWithParent=" + this.replaceWithParent + ", expiredTimeInMillis=" + this.expiredTimeInMillis + ", lastModified=" + this.lastModified + ")";
    }
}
