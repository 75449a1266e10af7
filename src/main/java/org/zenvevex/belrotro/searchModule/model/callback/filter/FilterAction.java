/*
 * Per-position click callbacks for toggle, multiple and single filters, plus clearing all filters.
 */
package org.zenvevex.belrotro.searchModule.model.callback.filter;

public interface FilterAction {
    void toggleClickListener(int pos);
    void multipleClickListener(int pos);
    void singleClickListener(int pos);
    void removeAllFilterClickListener();
}
