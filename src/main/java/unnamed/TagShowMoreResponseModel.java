/*
 * A Gson model for a title and action pair; both fields may be null, and the model is compared,
 * hashed and printed by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class TagShowMoreResponseModel {

    @SerializedName("title")
    private final String title;

    @SerializedName("action")
    private final String action;

    public TagShowMoreResponseModel(String title, String action) {
        this.title = title;
        this.action = action;
    }

    /**
     * Bit 1 of mask nulls the title and bit 2 nulls the action, so mask 3 from the no-arg
     * constructor leaves both null.
     */
    public TagShowMoreResponseModel(String title, String action, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : action);
    }

    /**
     * Gives Gson a no-arg constructor to instantiate with; the annotated fields are then filled
     * from JSON.
     */
    public TagShowMoreResponseModel() {
        this(null, null, 3, null);
    }

    public final String getAction() {
        return this.action;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any object that is not a TagShowMoreResponseModel, null included, is unequal.
        if (!(o instanceof TagShowMoreResponseModel)) return false;

        TagShowMoreResponseModel that = (TagShowMoreResponseModel) o;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(action, that.action)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starts from 0, so an all-null model hashes to 0; with only a title set, the hash is
        // title.hashCode() · 31.
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31
                + (action == null ? 0 : action.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TagShowMoreResponseModel(");
        sb.append("title=").append(title);
        sb.append(", action=").append(action);
        sb.append(')');
        return sb.toString();
    }
}
