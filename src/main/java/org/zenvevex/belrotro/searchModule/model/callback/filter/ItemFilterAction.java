/*
 * Single callback reporting a click on the filter item at pos.
 */
package org.zenvevex.belrotro.searchModule.model.callback.filter;

public interface ItemFilterAction {
    void onClickListener(int pos);
}
