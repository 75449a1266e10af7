package unnamed;

/**
 * One overlay toggle of the layer sheet's grid: a fixed layer (its icon a drawable) or a dynamic
 * one from the online config (its icon a URL, its index into the config's list).
 */
public class PoiLayerItem {
    public String key;
    public String title;
    public String iconUrl;
    /** -1 when the icon comes from iconUrl. */
    public int iconRes = -1;
    /** -1 for a fixed layer. */
    public int index = -1;
    public boolean checked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
