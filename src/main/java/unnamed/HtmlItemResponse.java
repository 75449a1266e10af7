/*
 * Gson-mapped value object for an item with a type, title, icon and content, each serialized under
 * a JSON name equal to the field name. Equality, hashing and toString cover all four fields, and
 * any of them may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class HtmlItemResponse implements ActionItem {
    @SerializedName("type")
    private final String type;
    @SerializedName("title")
    private final String title;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("content")
    private final String content;

    /**
     * Each set bit in mask replaces one argument with its default. Bit 1 sets type to "html", and
     * bits 2, 4 and 8 set title, icon and content to null; clear bits keep the passed value. For
     * example, mask 5 gives type "html" and a null icon, and keeps the passed title and content.
     * marker is never read.
     */
    public HtmlItemResponse(String type, String title, String icon, String content, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "html" : type, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : content);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HtmlItemResponse)) {
            return false;
        } else {
            HtmlItemResponse other = (HtmlItemResponse)o;
            if (!Intrinsics.areEqual(this.type, other.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, other.icon)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.content, other.content)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the four hashes in field order with multiplier 31 and counts a null field as 0, so
        // objects that are equal under equals always hash alike.
        return (((type == null ? 0 : type.hashCode()) * 31 + (title == null ? 0 : title.hashCode())) * 31
                + (icon == null ? 0 : icon.hashCode())) * 31 + (content != null ? content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HtmlItemResponse(type=" + this.type + ", title=" + this.title + ", icon=" + this.icon + ", content=" + this.content + ')';
    }

    public HtmlItemResponse(String type, String title, String icon, String content) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.content = content;
    }

    public HtmlItemResponse() {
        // Mask 15 sets all four bits, so this yields type "html" with null title, icon and
        // content.
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }
}
