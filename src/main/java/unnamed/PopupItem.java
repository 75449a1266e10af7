package unnamed;

/**
 * One entry of a popup menu: its label and icon.
 */
public class PopupItem {
    private final String title;
    private final int iconRes;

    public PopupItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
