/*
 * Result of a tile fetch. A Tile carries the bytes, a replace-with-parent flag, a max age and a
 * last-modified string; a NotModifiedTile carries only the max age and last-modified value. Both
 * cases report their max age through the abstract getMaxAgeInMillis, so callers can read it
 * without knowing which case they hold.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TileResult {

  public TileResult(DefaultConstructorMarker marker) {
    this();
  }

  public TileResult() {}

  public abstract long getMaxAgeInMillis();

  public static final class Tile extends TileResult {
    /**
     * The array is stored and returned as given, so changing it after construction changes this
     * tile's equality and hash.
     */
    public final byte[] bytes;
    public final boolean isReplaceWithParent;
    public final long maxAgeInMillis;
    public final String lastModified;

    public Tile(byte[] bytes, boolean isReplaceWithParent, long maxAgeInMillis, String lastModified) {
      super(null);
      this.bytes = bytes;
      this.isReplaceWithParent = isReplaceWithParent;
      this.maxAgeInMillis = maxAgeInMillis;
      this.lastModified = lastModified;
    }

    @Override
    public long getMaxAgeInMillis() {
        return maxAgeInMillis;
    }

    public final byte[] getBytes() {
      return bytes;
    }

    public String getLastModified() {
      return lastModified;
    }

    public final boolean isReplaceWithParent() {
        return isReplaceWithParent;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      Class<?> otherClass = other != null ? other.getClass() : null;
      // Equality requires exactly the Tile class rather than an instanceof test; a null other
      // gives a null class, which fails this check.
      if (!Intrinsics.areEqual(Tile.class, otherClass)) return false;
      Tile tile = (Tile) other;
      // Arrays.equals compares contents, so tiles with equal bytes in separate arrays are equal,
      // whereas equals on the arrays themselves would compare references.
      if (!(Arrays.equals(this.bytes, tile.bytes))) return false;
      if (this.isReplaceWithParent != tile.isReplaceWithParent) return false;
      if (this.getMaxAgeInMillis() != tile.getMaxAgeInMillis()) return false;
      if (!Intrinsics.areEqual(this.getLastModified(), tile.getLastModified())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes the same four fields that equals compares, in the same order, with multiplier 31, so
      // equal tiles get equal hashes.
      int result = Arrays.hashCode(bytes);
      result = result * 31 + Boolean.hashCode(isReplaceWithParent);
      result = result * 31 + Long.hashCode(getMaxAgeInMillis());
      result = result * 31 + (getLastModified() != null ? getLastModified().hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Tile(bytes=" + Arrays.toString(bytes) + ", isReplaceWithParent=" + isReplaceWithParent + ", maxAgeInMillis=" + maxAgeInMillis + ", lastModified=" + lastModified + ")";
    }
  }

  public static final class NotModifiedTile extends TileResult {
    public final long maxAgeInMillis;
    public final String lastModified;

    public NotModifiedTile(long maxAgeInMillis, String lastModified) {
      super(null);
      this.maxAgeInMillis = maxAgeInMillis;
      this.lastModified = lastModified;
    }

    @Override
    public long getMaxAgeInMillis() {
        return maxAgeInMillis;
    }

    public String getLastModified() {
      return lastModified;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      // Unlike Tile, this check uses instanceof; because the class is final, the effect is the
      // same.
      if (!(other instanceof NotModifiedTile)) return false;
      NotModifiedTile tile = (NotModifiedTile) other;
      if (this.maxAgeInMillis != tile.maxAgeInMillis) return false;
      if (!Intrinsics.areEqual(this.lastModified, tile.lastModified)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = Long.hashCode(maxAgeInMillis);
      result = result * 31 + (lastModified == null ? 0 : lastModified.hashCode());
      return result;
    }

    @Override
    public String toString() {
      return "NotModifiedTile(maxAgeInMillis=" + maxAgeInMillis + ", lastModified=" + lastModified + ")";
    }
  }
}
