/*
 * Immutable value holding a menu entry's key, label, optional icon URL and selection flag. Changes
 * go through copy or copy$default, which return new instances. equals and hashCode compare all
 * four fields, so two models with the same values behave as the same list item or map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MenuTypeUiModel {

    /**
     * key and label must be non-null, because hashCode calls hashCode() on them directly.
     */
    public final String key;

    public final String label;

    /**
     * May be null: hashCode counts a null iconUrl as 0, and equals compares it without failing on
     * null.
     */
    public final String iconUrl;

    public final boolean isSelected;

    public MenuTypeUiModel(String key, String label, String iconUrl, boolean isSelected) {
        this.key = key;
        this.label = label;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final MenuTypeUiModel copy(String key, String label, String iconUrl, boolean isSelected) {
        return new MenuTypeUiModel(key, label, iconUrl, isSelected);
    }

    /**
     * Each set bit in mask replaces the matching argument with this instance's value: 1 key, 2
     * label, 4 iconUrl, 8 isSelected. For example, mask 7 keeps key, label and iconUrl and takes
     * only the passed isSelected.
     */
    public static MenuTypeUiModel copy$default(MenuTypeUiModel menuTypeUiModel, String key, String label, String iconUrl, boolean isSelected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            key = menuTypeUiModel.key;
        }
        if ((mask & 2) != 0) {
            label = menuTypeUiModel.label;
        }
        if ((mask & 4) != 0) {
            iconUrl = menuTypeUiModel.iconUrl;
        }
        if ((mask & 8) != 0) {
            isSelected = menuTypeUiModel.isSelected;
        }
        return menuTypeUiModel.copy(key, label, iconUrl, isSelected);
    }

    public String toString() {
        return "MenuTypeUiModel(key=" + this.key + ", label=" + this.label + ", iconUrl=" + this.iconUrl + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * Combines key, label, iconUrl and isSelected in that order with a multiplier of 31. These are
     * the same fields equals compares, so equal models get equal hashes.
     */
    public int hashCode() {
        int result = this.key.hashCode();
        int result2 = ((result * 31) + this.label.hashCode()) * 31;
        String result3 = this.iconUrl;
        int result4 = (result2 + (result3 == null ? 0 : result3.hashCode())) * 31;
        int result5 = Boolean.hashCode(this.isSelected);

        return result4 + result5;
    }

    /**
     * Compares the fields in declaration order and stops at the first mismatch. Any object that is
     * not a MenuTypeUiModel, including null, is unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuTypeUiModel)) {
            return false;
        }
        MenuTypeUiModel menuTypeUiModel = (MenuTypeUiModel) other;
        if (!Intrinsics.areEqual(this.key, menuTypeUiModel.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, menuTypeUiModel.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, menuTypeUiModel.iconUrl)) {
            return false;
        }
        return this.isSelected == menuTypeUiModel.isSelected;
    }
}
