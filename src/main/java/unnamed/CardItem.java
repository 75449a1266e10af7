package unnamed;

/**
 * One row of a likers list: an icon, an optional action icon and three text lines. The id is the
 * player's, null for likers without a profile.
 */
public class CardItem {
    private final Long id;
    private final String iconUrl;
    private final String actionIconUrl;
    private final String title;
    private final String subtitle;
    private final String detail;

    public CardItem(Long id, String iconUrl, String actionIconUrl, String title, String subtitle, String detail) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.actionIconUrl = actionIconUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public Long getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActionIconUrl() {
        return actionIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }
}
