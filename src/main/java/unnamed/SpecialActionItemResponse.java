/*
 * Gson model for an action item with type, title and action strings, compared, hashed and printed
 * by all three.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SpecialActionItemResponse implements ActionItem {

    @SerializedName("action")
    private final String action;

    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private final String type;

    /**
     * Bit 1 gives type "special_action", bit 2 a null title and bit 4 a null action; for example,
     * defaults 1 keeps the given title and action but overrides type.
     */
    public SpecialActionItemResponse(String type, String title, String action, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "special_action" : type, (defaults & 2) != 0 ? null : title, (defaults & 4) != 0 ? null : action);
    }

    public final String getAction() {
        return this.action;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpecialActionItemResponse)) {
            return false;
        }
        SpecialActionItemResponse response = (SpecialActionItemResponse) other;
        if (Intrinsics.areEqual(this.type, response.type) && Intrinsics.areEqual(this.title, response.title) && Intrinsics.areEqual(this.action, response.action)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Null fields count as 0, so three nulls hash to 0; otherwise the result is (type * 31 +
        // title) * 31 + action, using each string's hash.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SpecialActionItemResponse(type=" + this.type + ", title=" + this.title + ", action=" + this.action + ')';
    }

    public SpecialActionItemResponse(String type, String title, String action) {
        this.type = type;
        this.title = title;
        this.action = action;
    }

    /**
     * Passes 7, so type starts as "special_action" with title and action null; when Gson builds
     * through this constructor, a body without a type key keeps that value.
     */
    public SpecialActionItemResponse() {
        this(null, null, null, 7, null);
    }
}
