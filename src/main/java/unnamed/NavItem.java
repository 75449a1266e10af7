/*
 * Models items as two variants of a stateless abstract base. Dynamic holds an id, title, two icon
 * strings, a url and a badge flag. Static holds an id, optional title and icon overrides, and a
 * badge flag. Both are value types whose equals, hashCode and toString cover every field, so equal
 * data means equal items in sets and maps. Dynamic's hash needs all its strings non-null, while
 * Static's hash tolerates null overrides.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavItem {
    public NavItem() {
    }

    /**
     * Takes the Kotlin default-constructor marker, which is ignored; both subclasses pass null.
     */
    public NavItem(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Variant whose display values are all supplied with the item.
     */
    public static final class Dynamic extends NavItem {
        public final String id;
        public final String title;
        public final String iconUrl;
        public final String selectedIconUrl;
        public final String url;
        public final boolean hasBadge;

        public Dynamic(String id, String title, String iconUrl, String selectedIconUrl, String url, boolean hasBadge) {
            // The marker is unused, so null is enough.
            super(null);
            this.id = id;
            this.title = title;
            this.iconUrl = iconUrl;
            this.selectedIconUrl = selectedIconUrl;
            this.url = url;
            this.hasBadge = hasBadge;
        }

        public boolean getHasBadge() {
            return this.hasBadge;
        }

        public final String getIconUrl() {
            return this.iconUrl;
        }

        public String getId() {
            return this.id;
        }

        public final String getSelectedIconUrl() {
            return this.selectedIconUrl;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Compares each field in declaration order with the null-tolerant areEqual and stops at
         * the first difference. Only another Dynamic can match, never a Static with the same id.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Dynamic)) {
                return false;
            }
            Dynamic dynamic = (Dynamic) obj;
            if (!Intrinsics.areEqual(this.id, dynamic.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, dynamic.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconUrl, dynamic.iconUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectedIconUrl, dynamic.selectedIconUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, dynamic.url)) {
                return false;
            }
            return this.hasBadge == dynamic.hasBadge;
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * Unlike equals, this calls hashCode on each string directly, so every string field must
         * be non-null here.
         */
        @Override
        public int hashCode() {
            return (((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.iconUrl.hashCode()) * 31) + this.selectedIconUrl.hashCode()) * 31) + this.url.hashCode()) * 31) + Boolean.hashCode(this.hasBadge);
        }

        @Override
        public String toString() {
            // Lists the fields in declaration order; a null string prints as "null".
            return "Dynamic(id=" + this.id + ", title=" + this.title + ", iconUrl=" + this.iconUrl + ", selectedIconUrl=" + this.selectedIconUrl + ", url=" + this.url + ", hasBadge=" + this.hasBadge + ")";
        }
    }

    /**
     * Variant identified by id whose title and icon values are optional overrides and may be null.
     */
    public static final class Static extends NavItem {
        public final String id;
        public final String titleOverride;
        public final String iconUrlOverride;
        public final String selectedIconUrlOverride;
        public final boolean hasBadge;

        public Static(String id, String titleOverride, String iconUrlOverride, String selectedIconUrlOverride, boolean hasBadge) {
            super(null);
            this.id = id;
            this.titleOverride = titleOverride;
            this.iconUrlOverride = iconUrlOverride;
            this.selectedIconUrlOverride = selectedIconUrlOverride;
            this.hasBadge = hasBadge;
        }

        public boolean getHasBadge() {
            return this.hasBadge;
        }

        public final String getIconUrlOverride() {
            return this.iconUrlOverride;
        }

        public String getId() {
            return this.id;
        }

        public final String getSelectedIconUrlOverride() {
            return this.selectedIconUrlOverride;
        }

        public final String getTitleOverride() {
            return this.titleOverride;
        }

        /**
         * Same field-by-field check as Dynamic; a Static never equals a Dynamic.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Static)) {
                return false;
            }
            Static other = (Static) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.titleOverride, other.titleOverride)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iconUrlOverride, other.iconUrlOverride)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectedIconUrlOverride, other.selectedIconUrlOverride)) {
                return false;
            }
            return this.hasBadge == other.hasBadge;
        }

        @Override
        public int hashCode() {
            // The id is hashed directly and must be non-null, while each override adds 0 when
            // null.
            int hashCode = this.id.hashCode() * 31;
            String titleOverride = this.titleOverride;
            // i ends up as the hash of selectedIconUrlOverride, or stays 0 when it is null.
            int i = 0;
            int hashCode2 = (hashCode + (titleOverride == null ? 0 : titleOverride.hashCode())) * 31;
            String iconUrlOverride = this.iconUrlOverride;
            int hashCode3 = (hashCode2 + (iconUrlOverride == null ? 0 : iconUrlOverride.hashCode())) * 31;
            String selectedIconUrlOverride = this.selectedIconUrlOverride;
            if (selectedIconUrlOverride != null) {
                i = selectedIconUrlOverride.hashCode();
            }
            // With all three overrides null, this reduces to id.hashCode() × 31⁴ plus 1231 when
            // hasBadge is true or 1237 when it is false.
            return ((hashCode3 + i) * 31) + Boolean.hashCode(this.hasBadge);
        }

        @Override
        public String toString() {
            return "Static(id=" + this.id + ", titleOverride=" + this.titleOverride + ", iconUrlOverride=" + this.iconUrlOverride + ", selectedIconUrlOverride=" + this.selectedIconUrlOverride + ", hasBadge=" + this.hasBadge + ")";
        }
    }
}
