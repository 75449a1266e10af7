/*
 * Single-method callback that reports a click by its list position.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback.filter;

public interface ItemFilterAction {
    void onClickListener(int position);
}
