/*
 * Gson model of one chip option, read from itemName, groupName and itemValue in JSON. Only the
 * name and the value have getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ChipOption {
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("groupName")
    private String groupName;

    @SerializedName("itemValue")
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
