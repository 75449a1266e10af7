/*
 * Gson-mapped response holding an icon, a title, a text color and a nested action, any of which
 * may be null. equals, hashCode and toString cover all four fields. The mask constructors mirror
 * Kotlin default arguments: each set bit replaces its argument with null, and both no-argument
 * constructors produce objects with every field null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class InfoSectionResponse {
    /**
     * Because the no-argument constructor sets every field to null, a key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("icon")
    private final java.lang.String icon;
    @SerializedName("title")
    private final String title;
    @SerializedName("textColor")
    private final String textColor;
    @SerializedName("action")
    private final InfoSectionAction action;

    /**
     * Nested action with a title and an action string, both optional; Gson fills them from the
     * JSON keys title and action.
     */
    public static final class InfoSectionAction {
        @SerializedName("title")
        private final java.lang.String title;
        @SerializedName("action")
        private final java.lang.String action;

        public InfoSectionAction() {
            // Mask 3 sets bits 1 and 2, so both title and action become null.
            this(null, null, 3, null);
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InfoSectionAction)) {
                return false;
            }
            InfoSectionAction infoSectionAction = (InfoSectionAction) obj;
            // Intrinsics.areEqual treats two nulls as equal, so two actions with both fields null
            // compare equal.
            return Intrinsics.areEqual(this.title, infoSectionAction.title) && Intrinsics.areEqual(this.action, infoSectionAction.action);
        }

        @Override
        public int hashCode() {
            java.lang.String title = this.title;
            int i = 0;
            // A null field adds 0; for example a null title with action "a" gives 0 times 31 plus
            // 97, so 97.
            int hashCode = (title == null ? 0 : title.hashCode()) * 31;
            java.lang.String action = this.action;
            if (action != null) {
                i = action.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public java.lang.String toString() {
            // Missing fields print as null, and the label reads Action rather than the class name.
            return "Action(title=" + this.title + ", action=" + this.action + ')';
        }

        public InfoSectionAction(java.lang.String title, java.lang.String action) {
            this.title = title;
            this.action = action;
        }

        public final java.lang.String getAction() {
            return this.action;
        }

        public final java.lang.String getTitle() {
            return this.title;
        }

        public InfoSectionAction(java.lang.String title, java.lang.String action, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 clears the title and bit 2 clears the action; for example mask 2 keeps the
            // given title and sets action to null.
            this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : action);
        }
    }

    public InfoSectionResponse() {
        // Mask 15 sets all four bits, so every field is null.
        this((java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (InfoSectionAction) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoSectionResponse)) {
            return false;
        }
        InfoSectionResponse infoSectionResponse = (InfoSectionResponse) obj;
        // The nested action is compared through InfoSectionAction.equals, so two responses whose
        // actions hold the same strings are equal even if the action objects differ.
        return Intrinsics.areEqual(this.icon, infoSectionResponse.icon) && Intrinsics.areEqual(this.title, infoSectionResponse.title) && Intrinsics.areEqual(this.textColor, infoSectionResponse.textColor) && Intrinsics.areEqual(this.action, infoSectionResponse.action);
    }

    @Override
    public int hashCode() {
        java.lang.String icon = this.icon;
        int i = 0;
        // Folds the fields in declaration order with multiplier 31, using 0 for null; with every
        // field null the result is 0.
        int hashCode = (icon == null ? 0 : icon.hashCode()) * 31;
        java.lang.String title = this.title;
        int hashCode2 = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
        java.lang.String textColor = this.textColor;
        int hashCode3 = (hashCode2 + (textColor == null ? 0 : textColor.hashCode())) * 31;
        InfoSectionAction infoSectionAction = this.action;
        if (infoSectionAction != null) {
            i = infoSectionAction.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public java.lang.String toString() {
        return "InfoSectionResponse(icon=" + this.icon + ", title=" + this.title + ", textColor=" + this.textColor + ", action=" + this.action + ')';
    }

    public InfoSectionResponse(java.lang.String icon, java.lang.String title, java.lang.String textColor, InfoSectionAction infoSectionAction) {
        this.icon = icon;
        this.title = title;
        this.textColor = textColor;
        this.action = infoSectionAction;
    }

    public final java.lang.String getIcon() {
        return this.icon;
    }

    public final InfoSectionAction getAction() {
        return this.action;
    }

    public final java.lang.String getTextColor() {
        return this.textColor;
    }

    public final java.lang.String getTitle() {
        return this.title;
    }

    public InfoSectionResponse(java.lang.String icon, java.lang.String title, java.lang.String textColor, InfoSectionAction infoSectionAction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 map to icon, title, textColor and action; for example mask 6 nulls
        // title and textColor and keeps the other two.
        this((mask & 1) != 0 ? null : icon, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : textColor, (mask & 8) != 0 ? null : infoSectionAction);
    }
}
