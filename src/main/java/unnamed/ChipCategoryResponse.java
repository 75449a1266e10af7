/*
 * Holds one group of chips as read by Gson, with the groupTitle and chips JSON keys filling two
 * private fields that only the getters expose. Equality, hashing and the text form all use both
 * fields and accept null in either, so two responses with the same title and equal chip lists
 * compare equal.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ChipCategoryResponse {
    
    @SerializedName("groupTitle")
    private String groupTitle;
    
    @SerializedName("chips")
    private List<ts2> chips;
    
    public final List<ts2> getChips() {
        return this.chips;
    }
    
    public final String getGroupTitle() {
        return this.groupTitle;
    }
    
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipCategoryResponse)) {
            return false;
        }
        ChipCategoryResponse chipCategoryResponse = (ChipCategoryResponse) obj;
        if (!Intrinsics.areEqual(this.groupTitle, chipCategoryResponse.groupTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chips, chipCategoryResponse.chips)) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        String str = this.groupTitle;
        // A null field counts as 0, and the title's hash is scaled by 31 before the list's is
        // added, so a title "a" with null chips hashes to 97 * 31 = 3007.
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        List<ts2> list = this.chips;
        return hash + (list != null ? list.hashCode() : 0);
    }
    
    public String toString() {
        String str = this.groupTitle;
        List<ts2> list = this.chips;
        StringBuilder sb = new StringBuilder("ChipCategoryResponse(groupTitle=");
        sb.append(str);
        sb.append(", chips=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
