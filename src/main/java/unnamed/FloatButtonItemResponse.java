/*
 * Gson-mapped floating-button item with type, title, icon and action strings read from JSON keys
 * of the same names. Gson can build instances through the no-argument constructor, so a JSON
 * object without a type key keeps "float_button" and the other missing keys stay null. Equality
 * and hashing cover all four fields, including type, which has no getter, and both treat null
 * values safely.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FloatButtonItemResponse implements ActionItem {
    @SerializedName("type")
    private final String type;
    @SerializedName("title")
    private final String title;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("action")
    private final String action;

    public final String getAction() {
        return action;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public FloatButtonItemResponse(String type, String title, String icon, String action) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    // Bits of mask select which arguments take their default values.
    public FloatButtonItemResponse(String type, String title, String icon, String action, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 sets bits 1 and 4, so type becomes "float_button", icon becomes null,
        // and title and action keep the values passed in.
        this((mask & 1) != 0 ? "float_button" : type, (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : action);
    }

    @Override
    public String toString() {
        return "FloatButtonItemResponse(type=" + this.type + ", title=" + this.title + ", icon=" + this.icon + ", action=" + this.action + ")";
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0, and each step multiplies by 31, as in the usual data-class
        // hash. An instance with only type set therefore hashes to type.hashCode() * 31 * 31 * 31.
        String value = this.type;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.title;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.icon;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.action;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // A reference to the same object is equal at once; any other object must be a
        // FloatButtonItemResponse whose four fields all match by null-safe comparison.
        if (this != other) {
            if (other instanceof FloatButtonItemResponse) {
                FloatButtonItemResponse response = (FloatButtonItemResponse) other;
                return Intrinsics.areEqual(this.type, response.type) && Intrinsics.areEqual(this.title, response.title) && Intrinsics.areEqual(this.icon, response.icon) && Intrinsics.areEqual(this.action, response.action);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public FloatButtonItemResponse() {
        // Mask 15 sets all four bits, so every argument is replaced by its default.
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }
}
