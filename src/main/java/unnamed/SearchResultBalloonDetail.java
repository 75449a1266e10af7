/*
 * Value pair of a description string and an icon string, either of which may be null. equals,
 * hashCode and toString are all built from the two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultBalloonDetail {
    public final String description;
    public final String icon;

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public SearchResultBalloonDetail(String description, String icon) {
        this.description = description;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "SearchResultBalloonDetail(description=" + this.description + ", icon=" + this.icon + ')';
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; for example, description null and icon "a" give 0 * 31 + 97 =
        // 97.
        return (this.description == null ? 0 : this.description.hashCode()) * 31 + (this.icon == null ? 0 : this.icon.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; anything not of this type, null included, gives
        // false.
        if (this != other) {
            if (other instanceof SearchResultBalloonDetail) {
                SearchResultBalloonDetail that = (SearchResultBalloonDetail) other;
                // Both fields must match, and areEqual counts two nulls as equal.
                if (Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.icon, that.icon)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
