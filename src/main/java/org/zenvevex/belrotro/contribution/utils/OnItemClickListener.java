/*
 * Generic click callback that passes the clicked item and its position index.
 */
package org.zenvevex.belrotro.contribution.utils;

public interface OnItemClickListener<Item> {
    void onClick(Item item, int position);
}
