package unnamed;

/**
 * One button of the brief infobox (routing, go, share, save, report closed road...). id names
 * the action and href is its infobox:// link; count is an optional badge number.
 */
public class InfoBoxItem {

    private final String title;
    private final int icon;
    private final String id;
    private final String href;
    private final boolean primary;
    private final boolean visible;
    private final boolean enabled;
    private final boolean activated;
    private final String badge;
    private final Integer count;

    public InfoBoxItem(String title, int icon, String id, String href, boolean primary, boolean visible,
                       boolean enabled, boolean activated, String badge, Integer count) {
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.href = href;
        this.primary = primary;
        this.visible = visible;
        this.enabled = enabled;
        this.activated = activated;
        this.badge = badge;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getBadge() {
        return badge;
    }

    public Integer getCount() {
        return count;
    }
}
