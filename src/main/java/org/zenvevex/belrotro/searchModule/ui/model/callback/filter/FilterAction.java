/*
 * Callback interface for filter clicks by list position in toggle, single and multiple modes, plus
 * a clear-all click.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback.filter;

public interface FilterAction {
    void toggleClickListener(int position);
    void singleClickListener(int position);
    void multipleClickListener(int position);
    void removeAllFilterClickListener();
}
