/*
 * Callback that receives an integer id when an item is clicked.
 */
package org.zenvevex.belrotro.alter.route.interfaces;

public interface OnItemClickListener {
    void onClicked(int id);
}
