/*
 * Immutable Gson-mapped pair of a category title and its list of ChipPref entries, read from the
 * JSON keys "title" and "chips". equals compares both fields, and hashCode combines the same two
 * fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ChipCategoryPref {
    @SerializedName("title")
    private final String title;
    @SerializedName("chips")
    private final List<ChipPref> chips;
    public ChipCategoryPref(String title, List<ChipPref> chips) {
        this.title = title;
        this.chips = chips;
    }

    public final List<ChipPref> getChips() {
        return this.chips;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipCategoryPref)) {
            return false;
        }
        ChipCategoryPref chipCategoryPref = (ChipCategoryPref) other;
        return Intrinsics.areEqual(this.title, chipCategoryPref.title) && Intrinsics.areEqual(this.chips, chipCategoryPref.chips);
    }

    public int hashCode() {
        // Example: a title hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67. Both fields feed
        // equals and hashCode, so equal objects get equal hashes.
        return (this.title.hashCode() * 31) + this.chips.hashCode();
    }

    public String toString() {
        return "ChipCategoryPref(title=" + this.title + ", chips=" + this.chips + ')';
    }
}
