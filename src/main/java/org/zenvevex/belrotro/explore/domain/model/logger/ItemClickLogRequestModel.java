/*
 * Mutable record of one item click for the action log: the ids of the clicked item and of its
 * list, plus two index positions. The constructor sets all four values, and each one can be
 * replaced later through its setter.
 */
package org.zenvevex.belrotro.explore.domain.model.logger;

public class ItemClickLogRequestModel {
    private String itemId;
    private String listId;
    private int listIndex;
    private int itemIndex;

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
