/*
 * Immutable value holder for a text, its background and text colors and an icon URL, with
 * equality, hashing and toString built from all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CreativeHtmlInfo {
    public final String backgroundColor;

    public final String iconUrl;
    public final String text;
    public final String textColor;

    public CreativeHtmlInfo(String text, String backgroundColor, String textColor, String iconUrl) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconUrl = iconUrl;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreativeHtmlInfo)) {
            return false;
        }
        CreativeHtmlInfo creativeHtmlInfo = (CreativeHtmlInfo) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal.
        return Intrinsics.areEqual(this.text, creativeHtmlInfo.text) && Intrinsics.areEqual(this.backgroundColor, creativeHtmlInfo.backgroundColor) && Intrinsics.areEqual(this.textColor, creativeHtmlInfo.textColor) && Intrinsics.areEqual(this.iconUrl, creativeHtmlInfo.iconUrl);
    }

    public int hashCode() {
        // Folds the fields with the multiplier 31 in constructor order. text, backgroundColor and
        // textColor are dereferenced directly, so they must be non-null, while a null iconUrl
        // contributes 0.
        int iHashCode = ((((this.text.hashCode() * 31) + this.backgroundColor.hashCode()) * 31) + this.textColor.hashCode()) * 31;
        String iconUrl = this.iconUrl;
        return iHashCode + (iconUrl == null ? 0 : iconUrl.hashCode());
    }

    public String toString() {
        // Prints in the form CreativeHtmlInfo(text=..., backgroundColor=..., textColor=...,
        // iconUrl=...), showing null for absent values.
        return "CreativeHtmlInfo(text=" + this.text + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", iconUrl=" + this.iconUrl + ')';
    }
}
