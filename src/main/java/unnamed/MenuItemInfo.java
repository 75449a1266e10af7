package unnamed;

/**
 * Fields are filled only through the JsonName mapping, since no setters exist.
 */
public class MenuItemInfo {
    @JsonName("icon")
    private String icon;
    @JsonName("title")
    private String title;

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }
}
