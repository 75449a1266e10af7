/*
 * Callback that receives the item the user selected.
 */
package org.zenvevex.belrotro.ui.adapter;

public interface OnItemClickListener<Item> {
    void onClick(Item selectedItem);
}
