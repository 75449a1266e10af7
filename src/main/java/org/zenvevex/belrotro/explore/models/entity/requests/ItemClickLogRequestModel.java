/*
 * Request body for logging a click on an explore item. It records the item id and list id together
 * with the item's index inside its list and the list's index on the page. Without SerializedName
 * annotations, a field-based serializer such as Gson uses the field names as JSON keys, so
 * renaming a field changes the body that is sent.
 */
package org.zenvevex.belrotro.explore.models.entity.requests;

public class ItemClickLogRequestModel {

    private String itemId;
    private String listId;
    private int listIndex;
    private int itemIndex;

    /**
     * The constructor takes listIndex before itemIndex, the reverse of the order in which the
     * getters are declared, so positional arguments are easy to swap.
     */
    public ItemClickLogRequestModel(String itemId, String listId, int listIndex, int itemIndex) {
        this.itemId = itemId;
        this.listId = listId;
        this.listIndex = listIndex;
        this.itemIndex = itemIndex;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
