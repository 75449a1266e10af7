/*
 * Carries a click log entry, all of it changeable through setters: an item id and a list id, with
 * the list's index and the item's index.
 */
package org.zenvevex.belrotro.explore.domain.model.requests;

public class ItemClickLogRequestModel {

    private String itemId;
    private String listId;
    private int listIndex;
    private int itemIndex;

    /**
     * Arguments go in the order item id, list id, list index, item index. Both indexes are plain
     * ints, so the compiler cannot catch the two swapped.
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

    public int getItemIndex() {
        return itemIndex;
    }

    public String getListId() {
        return listId;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
