package unnamed;

/**
 * Each field is bound to the key named in its uij annotation.
 */
public class ChipOption {
    @uij("itemName")
    private String itemName;
    @uij("groupName")
    private String groupName;

    @uij("itemValue")
    private String itemValue;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }
}
