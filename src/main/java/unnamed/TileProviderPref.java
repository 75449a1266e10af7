/*
 * Value object pairing a tile provider name with its bounds. SerializedName fixes the Gson keys,
 * so renaming the Java fields does not change the JSON; equals and hashCode treat both fields as
 * nullable.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TileProviderPref {

    @SerializedName("tileProviderName")
    private final String tileProviderName;

    @SerializedName("tileBound")
    private final TileBounds tileBound;

    /**
     * Neither argument is checked for null.
     */
    public TileProviderPref(String tileProviderName, TileBounds tileBound) {
        this.tileProviderName = tileProviderName;
        this.tileBound = tileBound;
    }

    public final TileBounds getTileBound() {
        return tileBound;
    }

    public final String getTileProviderName() {
        return tileProviderName;
    }

    @Override
    public  boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TileProviderPref)) return false;

        TileProviderPref other = (TileProviderPref) o;

        if (!Intrinsics.areEqual(this.tileProviderName, other.tileProviderName)) return false;
        if (!Intrinsics.areEqual(this.tileBound, other.tileBound)) return false;

        return true;
    }

    @Override
    public  int hashCode() {
        // Null fields add 0, matching the null-tolerant checks in equals, so equal instances hash
        // alike.
        int result = tileProviderName == null ? 0 : tileProviderName.hashCode();
        result = result * 31 + (tileBound != null ? tileBound.hashCode() : 0);
        return result;
    }

    @Override
    public  String toString() {
        return "TileProviderPref(tileProviderName=" + tileProviderName + ", tileBound=" + tileBound + ")";
    }
}
