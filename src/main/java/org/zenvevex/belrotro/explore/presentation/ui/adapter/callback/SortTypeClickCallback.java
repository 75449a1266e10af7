/*
 * Hands the clicked sort option, as a CategorySortResponseModel, to the receiver.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.callback;

import org.zenvevex.belrotro.explore.domain.model.responses.CategorySortResponseModel;

public interface SortTypeClickCallback {
    void itemClicked(CategorySortResponseModel sortType);
}
