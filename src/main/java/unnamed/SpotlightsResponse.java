/*
 * A response mapped by Gson that holds a page count and the category lists. equals, hashCode and
 * toString work on the values of both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SpotlightsResponse {
    /**
     * Gson fills these fields by reflection from the named JSON keys. There are no setters.
     */
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("lists")
    private List<SpotlightCategory> lists;

    public final List<SpotlightCategory> getLists() {
        return lists;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpotlightsResponse)) {
            return false;
        }
        SpotlightsResponse other = (SpotlightsResponse) obj;
        // Intrinsics.areEqual accepts null, so two null lists compare equal.
        return Intrinsics.areEqual(this.lists, other.lists) && this.totalPages == other.totalPages;
    }

    public int hashCode() {
        return (this.lists.hashCode() * 31) + this.totalPages;
    }

    public String toString() {
        // Prints the lists field under the label "categories".
        return "SpotlightsResponse(categories=" + this.lists + ", totalPages=" + this.totalPages + ')';
    }
}
