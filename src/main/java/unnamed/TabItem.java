package unnamed;

import java.util.Objects;

/**
 * One tab of the map screen's bottom navigation. Built-in tabs ("map", "business", "experience",
 * "other") open their own containers; a Web tab opens its URL in the dynamic tab. Two items with
 * the same fields are equal, so an unchanged list is not rebuilt.
 */
public class TabItem {
    public final String id;
    public final TextSource title;
    public final TabIcon icon;
    /**
     * Shown while the tab is selected; null keeps icon.
     */
    public final TabIcon selectedIcon;
    public final boolean unreadBadgeVisibility;
    public final boolean visible;

    public TabItem(String id, TextSource title, TabIcon icon, TabIcon selectedIcon,
                   boolean unreadBadgeVisibility, boolean visible) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.unreadBadgeVisibility = unreadBadgeVisibility;
        this.visible = visible;
    }

    public final String getId() {
        return id;
    }

    /**
     * The key the selection is matched against; it is the tab's id.
     */
    public final String getKey() {
        return id;
    }

    public final TextSource getTitle() {
        return title;
    }

    public final TabIcon getIcon() {
        return icon;
    }

    public final TabIcon getSelectedIcon() {
        return selectedIcon;
    }

    public final boolean getUnreadBadgeVisibility() {
        return unreadBadgeVisibility;
    }

    public final boolean isVisible() {
        return visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || other.getClass() != getClass()) return false;
        TabItem that = (TabItem) other;
        return unreadBadgeVisibility == that.unreadBadgeVisibility && visible == that.visible
                && id.equals(that.id) && Objects.equals(title, that.title)
                && Objects.equals(icon, that.icon) && Objects.equals(selectedIcon, that.selectedIcon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, icon, selectedIcon, unreadBadgeVisibility, visible);
    }

    /**
     * A tab whose page is a web page, shown in the map screen's dynamic tab.
     */
    public static final class Web extends TabItem {
        public final String url;

        public Web(String id, TextSource title, TabIcon icon, TabIcon selectedIcon,
                   boolean unreadBadgeVisibility, boolean visible, String url) {
            super(id, title, icon, selectedIcon, unreadBadgeVisibility, visible);
            this.url = url;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object other) {
            return super.equals(other) && url.equals(((Web) other).url);
        }

        @Override
        public int hashCode() {
            return 31 * super.hashCode() + url.hashCode();
        }
    }
}
