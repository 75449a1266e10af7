/*
 * Single callback receiving an updated SearchFilter from the model package.
 */
package org.zenvevex.belrotro.searchModule.model.callback.filter;

import org.zenvevex.belrotro.searchModule.model.SearchFilter;

public interface ChangeFilterAction {
    void updateSearchFilter(SearchFilter searchFilter);
}
