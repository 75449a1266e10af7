package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One panel of the place card ("overview", "about", "pt", "closed_road" and the like): a title
 * and the rows shown under it, expanded or collapsed.
 */
public class InfoPanel {

    private String type;
    private String title;
    private boolean center;
    private boolean expanded;
    private List<InfoboxItem> items = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<InfoboxItem> getItems() {
        return items;
    }

    public void setItems(List<InfoboxItem> items) {
        this.items = items;
    }
}
