/*
 * Reports which category sort option was picked, passed as its response model.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import org.zenvevex.belrotro.explore.models.entity.responses.CategorySortResponseModel;

public interface SortTypeClickCallback {
    void itemClicked(CategorySortResponseModel sortType);
}
