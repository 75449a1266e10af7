/*
 * Gson-mapped value object for an empty-state button with an optional title and action, read from
 * the JSON keys "title" and "action". Equality, hashing and toString cover both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyStateButtonResponse {

    @SerializedName("title")
    private final String title;

    @SerializedName("action")
    private final String action;

    /**
     * Kotlin default-argument bridge. Bit 1 of mask forces title to null and bit 2 forces action
     * to null, whatever values were passed.
     */
    public EmptyStateButtonResponse(String title, String action, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : action);
    }

    public EmptyStateButtonResponse() {
        // Mask 3 sets both bits, so both fields start as null.
        this(null, null, 3, null);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAction() {
        return this.action;
    }

    public EmptyStateButtonResponse(String title, String action) {
        this.title = title;
        this.action = action;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {

            return true;
        } else if (!(obj instanceof EmptyStateButtonResponse)) {

            return false;
        } else {
            EmptyStateButtonResponse other = (EmptyStateButtonResponse) obj;

            // Intrinsics.areEqual tolerates null, so two null titles count as equal.
            if (!Intrinsics.areEqual(this.title, other.title)) {

                return false;
            } else if (!Intrinsics.areEqual(this.action, other.action)) {

                return false;
            } else {

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so both null gives 0. The title hash is weighted by 31 before
        // the action hash is added.
        return (this.title == null ? 0 : this.title.hashCode()) * 31 + (this.action != null ? this.action.hashCode() : 0);
    }

    @Override
    public String toString() {

        return "EmptyStateButtonResponse(title=" + this.title + ", action=" + this.action + ")";
    }
}
