package unnamed;

import java.util.List;

public class ItemsHolder {

    /**
     * The field has no initializer or setter here, so getItems returns null until it is filled
     * under "items".
     */
    @uij("items")
    private List<ListItem> items;

    public List<ListItem> getItems() {
        return items;
    }
}
