/*
 * Immutable value describing one navigation bar item as read by Gson: slug, title, two icon names,
 * a link, a red-dot flag and an incognito flag. equals and hashCode cover all seven fields, nulls
 * included, so two items match only when every field does. The flags are boxed Booleans, so a key
 * missing from the JSON leaves them null, not false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class NavBarConfig {
    
    @SerializedName("slug")
    private final String slug;
    
    @SerializedName("title")
    private final String title;
    
    @SerializedName("icon")
    private final String icon;
    
    @SerializedName("selectedIcon")
    private final String selectedIcon;
    
    @SerializedName("url")
    private final String url;
    
    /**
     * May be null; callers must check before unboxing.
     */
    @SerializedName("redDot")
    private final Boolean redDot;
    
    @SerializedName("hideInIncognito")
    private final Boolean hideInIncognito;
    
    public NavBarConfig(String slug,
                        String title,
                        String icon,
                        String selectedIcon,
                        String url,
                        Boolean redDot,
                        Boolean hideInIncognito) {
        this.slug = slug;
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.url = url;
        this.redDot = redDot;
        this.hideInIncognito = hideInIncognito;
    }

    public final Boolean getHideInIncognito() {
        return this.hideInIncognito;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Boolean getRedDot() {
        return this.redDot;
    }

    public final String getSelectedIcon() {
        return this.selectedIcon;
    }

    public final String getSlug() {
        return this.slug;
    }

    /**
     * Compares fields in declaration order; Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NavBarConfig)) {
            return false;
        } else {
            NavBarConfig config = (NavBarConfig) other;
            if (!Intrinsics.areEqual(this.slug, config.slug)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, config.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icon, config.icon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedIcon, config.selectedIcon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, config.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.redDot, config.redDot)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.hideInIncognito, config.hideInIncognito);
            }
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }


    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 and counts null as 0, consistent with equals; an
        // item with all fields null hashes to 0.
        int result = this.slug == null ? 0 : this.slug.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.icon == null ? 0 : this.icon.hashCode());
        result = result * 31 + (this.selectedIcon == null ? 0 : this.selectedIcon.hashCode());
        result = result * 31 + (this.url == null ? 0 : this.url.hashCode());
        result = result * 31 + (this.redDot == null ? 0 : this.redDot.hashCode());
        result = result * 31 + (this.hideInIncognito == null ? 0 : this.hideInIncognito.hashCode());
        return result;
    }


    @Override
    public String toString() {
        // The label reads NavigationBarConfigPref, not the class name.
        return "NavigationBarConfigPref(slug=" + this.slug + ", title=" + this.title + ", icon=" + this.icon + ", selectedIcon=" + this.selectedIcon + ", url=" + this.url + ", redDot=" + this.redDot + ", hideInIncognito=" + this.hideInIncognito + ")";
    }
}
