/*
 * Gson target whose items list is filled from the JSON "items" key.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ItemsHolder {

    @SerializedName("items")
    private List<ListItem> items;

    public List<ListItem> getItems() {
        return items;
    }
}
