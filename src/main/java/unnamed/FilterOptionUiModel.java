/*
 * Immutable value for one filter option: index, label, optional icon URL and selection flag.
 * Equality, hashing and the text form cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilterOptionUiModel {

    public final int index;
    public final String text;
    public final String iconUrl;
    public final boolean selected;

    public FilterOptionUiModel(int index, String text, String iconUrl, boolean isSelected) {
        this.index = index;
        this.text = text;
        this.iconUrl = iconUrl;
        this.selected = isSelected;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Compares every field, and text and iconUrl go through Intrinsics.areEqual, so two nulls
     * count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof FilterOptionUiModel) {
                FilterOptionUiModel other = (FilterOptionUiModel)obj;
                if (this.index != other.index) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.text, other.text)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
                    return false;
                }

                if (this.selected != other.selected) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    /**
     * text is dereferenced directly and must be non-null, while a null iconUrl hashes as 0. For
     * index 1, text "a", no icon and selected: (1*31 + 97)*31 = 3968, then 3968*31 + 1231 =
     * 124239.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.index);
        int textHash = this.text.hashCode();
        int iconHash = 0;
        result = (result * 31 + textHash) * 31;
        String icon = this.iconUrl;
        if (icon != null) {
            iconHash = icon.hashCode();
        }

        return ((result + iconHash) * 31 + Boolean.hashCode(this.selected));
    }

    /**
     * Labels the flag isSelected rather than selected in the output.
     */
    @Override
    public String toString() {
        return "FilterOptionUiModel(index=" + this.index + ", text=" + this.text + ", iconUrl=" + this.iconUrl + ", isSelected=" + this.selected + ")";
    }
}
