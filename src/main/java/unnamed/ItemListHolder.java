package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Item for serialization of a list
 *
 */
public class ItemListHolder {

    @SerializedName("items")
    private List<ItemEntry> items;

    /**
     * Initiate an empty ItemListHolder
     */
    public ItemListHolder() {
    }

    /**
     * Null until the field is populated; the stored list itself is returned.
     */
    public List<ItemEntry> getItems() {
        return items;
    }
}
