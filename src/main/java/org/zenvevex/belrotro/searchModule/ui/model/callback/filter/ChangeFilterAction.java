/*
 * Callback interface through which an implementer receives an updated SearchFilter.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback.filter;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;

public interface ChangeFilterAction {
    void updateSearchFilter(SearchFilter searchFilter);
}
