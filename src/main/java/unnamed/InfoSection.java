package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One section (tab) of the place card, such as "overview", holding its groups in order.
 */
public class InfoSection {

    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("expanded")
    private boolean expanded;
    @SerializedName("items")
    private List<SectionGroup> items;

    public InfoSection(String title, String type, boolean expanded, List<SectionGroup> items) {
        this.title = title;
        this.type = type;
        this.expanded = expanded;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<SectionGroup> getItems() {
        return items;
    }

    public void setItems(List<SectionGroup> items) {
        this.items = items;
    }
}
