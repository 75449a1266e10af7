package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of an infobox section. type picks its layout ("photo", "general", "actions" from the
 * server; "grid", "vertical", "horizontal" after InfoboxUtils.filterItems) and items its content.
 */
public class SectionGroup {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("type")
    private String type;
    @SerializedName("style")
    private String style;
    @SerializedName("items")
    private List<ActionItem> items;

    public SectionGroup(String id, String title, String subtitle, String type, String style, List<ActionItem> items) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.style = style;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public List<ActionItem> getItems() {
        return items;
    }

    public void setItems(List<ActionItem> items) {
        this.items = items;
    }
}
