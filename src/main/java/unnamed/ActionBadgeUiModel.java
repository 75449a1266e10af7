/*
 * Immutable value holder for five badge strings with field-by-field equality, hashing and a
 * readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBadgeUiModel {
    public final String iconUrl;
    public final String title;
    public final String titleColor;
    public final String actionTitle;
    public final String actionUrl;

    public final String getActionTitle() {
        return this.actionTitle;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    public ActionBadgeUiModel(String iconUrl, String title, String titleColor, String actionTitle, String actionUrl) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.titleColor = titleColor;
        this.actionTitle = actionTitle;
        this.actionUrl = actionUrl;
    }

    /**
     * Equal only to another ActionBadgeUiModel whose five fields all match; Intrinsics.areEqual
     * treats two nulls as equal, so null fields are allowed and compare cleanly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionBadgeUiModel)) {
            return false;
        }
        ActionBadgeUiModel actionBadgeUiModel = (ActionBadgeUiModel) obj;
        if (!Intrinsics.areEqual(this.iconUrl, actionBadgeUiModel.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, actionBadgeUiModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleColor, actionBadgeUiModel.titleColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionTitle, actionBadgeUiModel.actionTitle)) {
            return false;
        }
        if (Intrinsics.areEqual(this.actionUrl, actionBadgeUiModel.actionUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Standard 31-multiplier hash over the same five fields, counting a null as 0 so it stays
     * consistent with equals; each earlier field is multiplied by a higher power of 31, and int
     * overflow simply wraps. Example: with only title set, hash t, the result is t * 31^3 =
     * 29791t, since three more multiply steps follow title.
     */
    @Override
    public int hashCode() {
        String iconUrl = this.iconUrl;
        int iconUrlHash = iconUrl == null ? 0 : iconUrl.hashCode();
        String title = this.title;
        int titleHash = title == null ? 0 : title.hashCode();
        String titleColor = this.titleColor;
        int titleColorHash = titleColor == null ? 0 : titleColor.hashCode();
        String actionTitle = this.actionTitle;
        int actionTitleHash = actionTitle == null ? 0 : actionTitle.hashCode();
        String actionUrl = this.actionUrl;
        return (((((((((iconUrlHash * 31) + titleHash) * 31) + titleColorHash) * 31) + actionTitleHash) * 31) + (actionUrl != null ? actionUrl.hashCode() : 0)));
    }

    /**
     * Prints every field in declaration order, with unset fields appearing as the text null.
     */
    @Override
    public String toString() {
        return "ActionBadgeUiModel(iconUrl=" + this.iconUrl + ", title=" + this.title + ", titleColor=" + this.titleColor + ", actionTitle=" + this.actionTitle + ", actionUrl=" + this.actionUrl + ')';
    }
}
